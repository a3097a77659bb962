package com.normevia.assistant.pcm.wav;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The 44-byte RIFF/WAVE header that PcmToWav writes before the PCM data; numbers are little-endian.
 */
public class WavHeader {
  public final char[] fileID = {'R', 'I', 'F', 'F'};
  public int chunkSize;
  public final char[] wavTag = {'W', 'A', 'V', 'E'};
  public final char[] fmtHdrID = {'f', 'm', 't', ' '};
  public int subchunk1Size;
  public short audioFormat;
  public short numChannels;
  public int sampleRate;
  public int byteRate;
  public short blockAlign;
  public short bitsPerSample;
  public final char[] dataHdrID = {'d', 'a', 't', 'a'};
  public int dataSize;

  public byte[] toBytes() throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream(44);
    writeChars(out, fileID);
    writeInt(out, chunkSize);
    writeChars(out, wavTag);
    writeChars(out, fmtHdrID);
    writeInt(out, subchunk1Size);
    writeShort(out, audioFormat);
    writeShort(out, numChannels);
    writeInt(out, sampleRate);
    writeInt(out, byteRate);
    writeShort(out, blockAlign);
    writeShort(out, bitsPerSample);
    writeChars(out, dataHdrID);
    writeInt(out, dataSize);
    out.flush();
    return out.toByteArray();
  }

  private static void writeShort(ByteArrayOutputStream out, int value) {
    out.write(value & 0xff);
    out.write((value >> 8) & 0xff);
  }

  private static void writeInt(ByteArrayOutputStream out, int value) {
    writeShort(out, value);
    writeShort(out, value >> 16);
  }

  private static void writeChars(ByteArrayOutputStream out, char[] chars) {
    for (char c : chars) {
      out.write(c);
    }
  }
}
