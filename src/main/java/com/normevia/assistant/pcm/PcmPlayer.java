package com.normevia.assistant.pcm;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Message;

/**
 * Plays 16-bit PCM data through an AudioTrack and reports each status change to the handler as
 * message 16 with the status in obj: 0 not ready, 1 ready, 2 playing, 3 paused. When all the data
 * has been played the track is released and 0 is reported; play then plays the data from the start.
 */
public class PcmPlayer implements PcmPlayable {
  public static final int MSG_STATUS = 16;
  public static final int STATUS_NOT_READY = 0;
  public static final int STATUS_READY = 1;
  public static final int STATUS_PLAYING = 2;
  public static final int STATUS_PAUSED = 3;

  private final Handler handler;
  private PcmConfig config;
  private byte[] data;
  private AudioTrack track;
  private Thread writer;
  private int bufferSize;
  private int status = STATUS_NOT_READY;

  public PcmPlayer(Handler handler) {
    this.handler = handler;
  }

  public void setConfig(PcmConfig config) {
    this.config = config;
  }

  public void setData(byte[] data) {
    this.data = data;
  }

  /**
   * Needs a config and data; without them the player stays not ready.
   */
  public void prepare() {
    release();
    if (config == null || data == null || data.length == 0) {
      setStatus(STATUS_NOT_READY);
      return;
    }
    int channels = config.channelCount == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
    int minSize = AudioTrack.getMinBufferSize(config.sampleRate, channels, AudioFormat.ENCODING_PCM_16BIT);
    bufferSize = Math.max(minSize, config.bufferSize);
    track = new AudioTrack(AudioManager.STREAM_MUSIC, config.sampleRate, channels,
        AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
    setStatus(STATUS_READY);
  }

  public void play() {
    if (track == null) {
      prepare();
    }
    if (track == null || status == STATUS_PLAYING) {
      return;
    }
    track.play();
    if (status == STATUS_READY) {
      final AudioTrack current = track;
      writer = new Thread(() -> {
        current.write(data, 0, data.length);
        // A buffer of silence behind the data returns once the data itself has left the buffer,
        // so the release at the end cuts off silence only.
        current.write(new byte[bufferSize], 0, bufferSize);
        if (handler != null) {
          handler.post(() -> finish(current));
        }
      });
      writer.start();
    }
    setStatus(STATUS_PLAYING);
  }

  public void pause() {
    if (track == null || status != STATUS_PLAYING) {
      return;
    }
    track.pause();
    setStatus(STATUS_PAUSED);
  }

  /**
   * Stops and makes the player ready to play the data from the start again.
   */
  public void stop() {
    if (track == null || status == STATUS_NOT_READY) {
      return;
    }
    prepare();
  }

  public void release() {
    if (track != null) {
      track.pause();
      track.flush();
      track.release();
      track = null;
    }
    if (writer != null) {
      writer.interrupt();
      writer = null;
    }
  }

  /**
   * Ends a track that has played all its data, unless it was stopped or released meanwhile.
   */
  private void finish(AudioTrack finished) {
    if (track != finished) {
      return;
    }
    release();
    setStatus(STATUS_NOT_READY);
  }

  private void setStatus(int status) {
    this.status = status;
    if (handler != null) {
      Message.obtain(handler, MSG_STATUS, status).sendToTarget();
    }
  }
}
