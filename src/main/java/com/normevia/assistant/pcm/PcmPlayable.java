package com.normevia.assistant.pcm;

/**
 * 播放音频文件接口
 */
public interface PcmPlayable {
}
