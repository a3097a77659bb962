package com.normevia.assistant.pcm.wav;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PcmToWavTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void mergesPcmFilesBehindAHeaderThatDescribesThem() throws Exception {
    File a = tmp.newFile("a.pcm");
    File b = tmp.newFile("b.pcm");
    byte[] first = new byte[1000];
    Arrays.fill(first, (byte) 1);
    byte[] second = {7, 8, 9, 10};
    Files.write(a.toPath(), first);
    Files.write(b.toPath(), second);
    File wav = new File(tmp.getRoot(), "out.wav");

    assertTrue(PcmToWav.mergeToWav(Arrays.asList(a.getPath(), b.getPath()), wav.getPath(), true));

    byte[] out = Files.readAllBytes(wav.toPath());
    assertEquals(44 + 1004, out.length);
    ByteBuffer h = ByteBuffer.wrap(out).order(ByteOrder.LITTLE_ENDIAN);
    assertEquals("RIFF", new String(out, 0, 4, "US-ASCII"));
    assertEquals(1004 + 36, h.getInt(4));
    assertEquals("WAVEfmt ", new String(out, 8, 8, "US-ASCII"));
    assertEquals(16, h.getInt(16));
    assertEquals(1, h.getShort(20));
    assertEquals(2, h.getShort(22));
    assertEquals(8000, h.getInt(24));
    assertEquals(32000, h.getInt(28));
    assertEquals(4, h.getShort(32));
    assertEquals(16, h.getShort(34));
    assertEquals("data", new String(out, 36, 4, "US-ASCII"));
    assertEquals(1004, h.getInt(40));
    assertArrayEquals(second, Arrays.copyOfRange(out, 44 + 1000, out.length));
    assertFalse(a.exists() || b.exists());
  }

  @Test
  public void aMissingSourceFailsAndKeepsTheOthers() throws Exception {
    File a = tmp.newFile("a.pcm");
    Files.write(a.toPath(), new byte[] {1, 2});
    String missing = new File(tmp.getRoot(), "gone.pcm").getPath();

    assertFalse(PcmToWav.mergeToWav(Arrays.asList(a.getPath(), missing),
        new File(tmp.getRoot(), "out.wav").getPath(), true));
    assertTrue(a.exists());
  }
}
