/*
 * Finds an idea's storage directory, collects its PCM recordings, merges them into one wav and
 * plays that wav through a PcmPlayer. playIdeaRecording uses getIdeaDir and listPcmFiles to find
 * the files, and it rebuilds the wav only when the wav is not newer than the idea's lastDate. It
 * then creates a new player that reports to the main-looper handler, and the handler calls play()
 * when it receives the object 1. One shared instance is reached through the lazy companion
 * property, and pcmRecorder holds the current player, which is released before every replacement.
 */
package com.normevia.assistant.idea.manager2

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.launcher.data.IconPaths
import com.evtaza.utils.FileUtils
import com.evtaza.utils.ListUtils
import com.evtaza.utils.StringUtils
import com.evtaza.utils.media.MusicInfo
import com.normevia.assistant.pcm.PcmConfig
import com.normevia.assistant.pcm.PcmPlayer
import com.normevia.assistant.pcm.wav.PcmToWav
import com.normevia.withu.idea.bean.IdeaInfo
import java.io.File

/**
 * 心得管理类
 */
class IdeaManager {
    /**
     * 音频播放器
     */
    private var pcmRecorder: PcmPlayer? = null

    /**
     * Bound to the main looper, so the first access to instance may come from any thread (the
     * delete button's is a background one).
     */
    private val mEventHandlerObject = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message?) {
            // A message without an obj is dropped, and an obj that is not an Int leaves audioEvent
            // at -1, so it is ignored too.
            val `object` = msg?.obj ?: return
            var audioEvent = -1
            try {
                audioEvent = `object` as Int
            } catch (ignored: Exception) {

            }
            if (audioEvent == -1)
                return
            when (audioEvent) {
                // 事件 1 时启动播放器
                1 -> {
                    // If playWavFile has already released and cleared the player, this safe call
                    // does nothing.
                    pcmRecorder?.play()
                }
                else -> {
                }
            }
            return
        }
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so only one IdeaManager is built even if several
         * threads reach it first at the same time.
         */
        val instance: IdeaManager by lazy { IdeaManager() }
    }


    fun getIdeaDir(info: IdeaInfo?): String? {
        if (info == null)
            return null
        val rootPath = IconPaths.getRootDir()
        // The root is joined as it is, so it must end with a separator; for a root R/ and
        // identification 42 the result is R/ideas/42/.
        return rootPath + "ideas/" + info.identification + File.separator
    }


    fun convertToWav(filePaths: ArrayList<String>?, outputPath: String, append: Boolean): Boolean {
        return PcmToWav.mergeToWav(filePaths, outputPath, false)
    }

    /**
     * 获取所有的PCM文件路径
     */
    fun listPcmFiles(ideaInfo: IdeaInfo): ArrayList<String>? {
        val fileList: ArrayList<String>

        val ideaDir = getIdeaDir(ideaInfo)
        // When the idea has no content sections, every .pcm file in the directory is taken.
        if (ListUtils.isEmpty(ideaInfo.content)) {
            fileList = FileUtils.listFiles(ideaDir, ".pcm")
        } else {
            fileList = ArrayList<String>()
            if (ideaInfo.content != null) {
                for (section in ideaInfo.content
                        ?: emptyList()) {
                    // Each section maps to <lineId>.pcm in content order, and sections whose file
                    // is missing are skipped, so the merge order follows the content list.
                    val path = ideaDir + section.lineId + ".pcm"
                    if (!StringUtils.isEmpty(path) && FileUtils.exists(path)) {
                        fileList.add(path)
                    }
                }
            }
        }

        // If no section had a file on disk, the whole directory listing is used, so an idea whose
        // lineIds match no file names can still play.
        if (ListUtils.isEmpty(fileList)) {
            return FileUtils.listFiles(ideaDir, ".pcm")
        }
        return fileList
    }

    fun playIdeaRecording(ideaInfo: IdeaInfo) {
        val idea = ideaInfo
        val ideaDir = instance.getIdeaDir(idea)
        val fileList = instance.listPcmFiles(idea)
        if (ListUtils.isEmpty(fileList)) {
            return
        }
        // Nothing happens while playStatus is "playing" in any letter case.
        if (!"playing".equals(idea.playStatus, ignoreCase = true)) {
            val path = ideaDir + idea.identification + ".wav"
            val wavFileTime = FileUtils.getLastModified(path)
            // A wav written after the idea's lastDate is reused, and a wav that is older than or
            // as old as lastDate is merged again from the PCM files.
            if (wavFileTime <= idea.lastDate) {
                instance.convertToWav(fileList, path, false)
            }
            val playList = ArrayList<MusicInfo>()
            val playItem = MusicInfo()
            playItem.setUrl(path)
            playItem.setTitle(FileUtils.getFileName(path))
            playList.add(playItem)
            // The merged wav goes to the PCM player without its 44-byte header, in the format that
            // header names (8000 Hz, 2 channels); its "ready" report (event 1 above) starts it.
            val wav = File(path).takeIf { it.exists() }?.readBytes() ?: ByteArray(0)
            pcmRecorder?.release()
            pcmRecorder = PcmPlayer(mEventHandlerObject)
            pcmRecorder!!.setConfig(PcmConfig().apply { sampleRate = 8_000; bufferSize = 12; channelCount = 2 })
            // minOf keeps copyOfRange valid for short files: a 30-byte file gives copyOfRange(30,
            // 30), which is an empty array, instead of throwing.
            pcmRecorder!!.setData(wav.copyOfRange(minOf(44, wav.size), wav.size))
            // prepare() does not play by itself, and playback begins only when the handler
            // receives event 1.
            pcmRecorder!!.prepare()
        }
        return
    }

    /**
     * 准备wav文件的播放列表
     */
    fun playWavFile(ideaInfo: IdeaInfo) {
        // Called when a playing memo is tapped again: the player stops and lets go of its track.
        pcmRecorder?.release()
        pcmRecorder = null
        val path = instance.getWavPath(ideaInfo)
        val playList = ArrayList<MusicInfo>()
        val playItem = MusicInfo()
        playItem.setUrl(path)
        playItem.setTitle(FileUtils.getFileName(path))
        playList.add(playItem)
    }

    fun getWavPath(ideaInfo: IdeaInfo): String {
        // This builds the same path that playIdeaRecording merges into, so both methods refer to
        // one file.
        return instance.getIdeaDir(ideaInfo) + ideaInfo.identification + ".wav"
    }

}
