/*
 * Plain holder of sample rate, buffer size and channel count given to the player.
 */
package com.normevia.assistant.pcm;

public class PcmConfig {

  public int sampleRate;
  public int bufferSize;
  public int channelCount;
}
