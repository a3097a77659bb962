/*
 * Plays one raw PCM file. onCreate binds the three buttons and the status text, then builds a
 * PcmPlayer with a fixed config and the bytes read from the intent data, and prepares it. Clicks
 * call play, pause or stop. The player reports status back as handler messages, which become a
 * label. The player is released in onDestroy.
 */
package com.normevia.assistant.pcm;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.res3.LayoutRes;
import app.common.ViewIds;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * PCM 播放音频文件
 */
public class PcmActivity extends AppCompatActivity implements View.OnClickListener {
  private PcmPlayer player;
  private Button bt_player;
  private Button bt_pause;
  private Button bt_stop;
  private TextView tv;



  private void setStatusText(String statusStr) {
    tv.setText(statusStr);
  }

  /**
   * Maps status 0 to 3 to not ready, ready, playing and paused; any other value clears the text.
   */
  private void showStatus(int status) {
    switch (status) {
      case 0:
        setStatusText("未准备");
        break;
      case 1:
        setStatusText("准备就绪");
        break;
      case 2:
        setStatusText("播放中");
        break;
      case 3:
        setStatusText("暂停");
        break;
      default:
        setStatusText("");
        break;

    }
  }

  private Handler handler;

  private PcmConfig createConfig() {
    PcmConfig config = new PcmConfig();
    config.sampleRate = 8_000;
    config.bufferSize = 12;
    config.channelCount = 2;
    return config;
  }

  /**
   * The PCM file this screen is opened with: the intent's data (a file uri or a path). Null when
   * there is none or it cannot be read, which leaves the player not ready.
   */
  private byte[] readPcmData() {
    Uri uri = getIntent().getData();
    if (uri == null || uri.getPath() == null) {
      return null;
    }
    File file = new File(uri.getPath());
    // A missing file has length 0, and opening it then throws FileNotFoundException, an
    // IOException, so null is returned.
    byte[] data = new byte[(int) file.length()];
    try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
      in.readFully(data);
      return data;
    } catch (IOException e) {
      return null;
    }
  }

  private void initPlayer() {
    // The no-argument Handler binds to the looper of the thread running onCreate, the main thread.
    // A what of 16 must carry an Integer status in obj, since the cast unboxes it.
    handler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
        // 播放状态消息
        if (msg.what == 16) {
          showStatus((int) msg.obj);
        }
      }
    };
    player = new PcmPlayer(handler);

    PcmConfig config = createConfig();
    player.setConfig(config);
    byte[] data = readPcmData();
    // The data may be null here when the intent has no readable path.
    player.setData(data);
    player.prepare();
  }

  private void initViews() {
    tv = findViewById(ViewIds.tv);
    bt_player = findViewById(ViewIds.bt_player);
    bt_pause = findViewById(ViewIds.bt_pause);
    bt_stop = findViewById(ViewIds.bt_stop);
    bt_player.setOnClickListener(this);
    bt_pause.setOnClickListener(this);
    bt_stop.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // Views are matched by id, so only these three buttons act.
    if (ViewIds.bt_player == v.getId()) {
      player.play();
    } else if (ViewIds.bt_pause == v.getId()) {
      player.pause();
    } else if (ViewIds.bt_stop == v.getId()) {
      player.stop();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutRes.activity_pcm_main);
    // Views are bound before the player is created, so tv is set before any status message can
    // arrive.
    initViews();
    initPlayer();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    player.release();
  }
}
