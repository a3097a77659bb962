/*
 * Joins raw PCM files into one WAV file. It sums their sizes into a 44-byte header fixed at 16-bit
 * stereo 8000 Hz PCM, writes that header, and then copies each file's bytes in list order. The
 * sources are deleted only on success and when asked. It returns false if building the header or
 * any read or write fails.
 */
package com.normevia.assistant.pcm.wav;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PcmToWav {
  private static void deleteFiles(List<String> paths) {
    for (int i = 0; i < paths.size(); i++) {
      File file = new File(paths.get(i));
      if (file.exists()) {
        file.delete();
      }
    }
  }

  public static boolean mergeToWav(List<String> paths, final String toPath, boolean deleteResource) {
    File[] files = new File[paths.size()];
    int dataLen = 0;
    for (int i = 0, len = paths.size(); i < len; i++) {
      files[i] = new File(paths.get(i));
      // dataLen is an int sum of the file lengths; missing files count as 0.
      dataLen += files[i].length();
    }
    WavHeader header = new WavHeader();
    // The RIFF size counts everything after its first 8 header bytes, which is the other 36 header
    // bytes plus the data. Two 16000-byte files give dataLen 32000 and chunkSize 32036.
    header.chunkSize = dataLen + 36;
    header.subchunk1Size = 16;
    header.bitsPerSample = 16;
    header.numChannels = 2;
    header.audioFormat = 1;
    header.sampleRate = 8_000;
    // With 2 channels of 16 bits, blockAlign is 2*16/8 = 4 bytes per frame and byteRate is 4*8000
    // = 32000 bytes per second.
    header.blockAlign = (short) (header.numChannels * header.bitsPerSample / 8);
    header.byteRate = header.blockAlign * header.sampleRate;
    header.dataSize = dataLen;
    byte[] bytes;
    try {
      bytes = header.toBytes();
    } catch (IOException e) {
      Log.e("PcmToWav", e.getMessage());
      return false;
    }
    // Anything other than the 44-byte canonical layout is rejected before the target is touched.
    if (bytes.length != 44) {
      return false;
    }
    File wavFile = new File(toPath);
    if (wavFile.exists()) {
      wavFile.delete();
    }

    OutputStream os = null;

    try {
      byte[] buffer = new byte[1024 * 4];
      int len;
      os = new BufferedOutputStream(new FileOutputStream(toPath));
      os.write(bytes, 0, bytes.length);
      for (int i = 0, size = paths.size(); i < size; i++) {
        InputStream is = new BufferedInputStream(new FileInputStream(files[i]));
        try {
          while ((len = is.read(buffer)) != -1) {
            os.write(buffer, 0, len);
          }
        } finally {
          is.close();
        }
      }
      // Closing here flushes the buffer inside the try, so a failed final write returns false; the
      // finally only closes a stream an exception left open.
      os.close();
    } catch (FileNotFoundException e) {
      Log.e("PcmToWav", e.getMessage());
      return false;
    } catch (IOException e) {
      Log.e("PcmToWav", e.getMessage());
      return false;
    } finally {
      if (os != null) {
        try {
          os.close();
        } catch (IOException ignored) {
        }
      }
    }

    // Sources are removed only after every byte is written.
    if (deleteResource) {
      deleteFiles(paths);
    }
    // hh is the 12-hour clock; the time is only used in the log line.
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm");
    Date curDate = new Date(System.currentTimeMillis());
    String str = formatter.format(curDate);
    Log.i("PcmToWav", "mergePCMFilesToWAVFile  success!" + str);
    return true;

  }
}
