/*
 * Collects device facts as string maps: key-value pairs parsed from the two /proc text files, JVM
 * system properties for the OS name and architecture, and one property read from a MediaDrm
 * session opened for the scheme given by MOST and LEAST. Each public getter builds a fresh map on
 * every call, and the class holds no state, so calls may come in any order. A file read failure
 * yields an empty or partial map, while a MediaDrm failure is thrown to the caller.
 */
package ru.talnozo.tracker.kraken.extension.uniqueidentifier.helper

import android.media.MediaDrm
import android.os.Build
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.util.Scanner
import java.util.UUID
import ru.talnozo.tracker.kraken.extension.uniqueidentifier.utils.doIfApi

private const val MOST = -1301668207276963122L
private const val LEAST = -6645017420763422227L

private const val CPU_PATH = "/proc/cpuinfo"
private const val MEM_PATH = "/proc/meminfo"

private const val PROP_SYSTEM_ID = "systemId"

private const val WIDEVINE_UUID = "WIDEVINE_UUID_SYSTEM_ID"

class DeviceHelper {

    fun getCpuInfoMap(): Map<String, String> = getMapFromFile(CPU_PATH)

    fun getMemoryInfoMap(): Map<String, String> = getMapFromFile(MEM_PATH)

    fun getKernelInfoMap(): Map<String, String> = getKernelMapFromFile()

    @Suppress("DEPRECATION")
    fun getWVDrmInfo(): Map<String, String> {
        // The UUID made from MOST and LEAST selects the DRM scheme; if the device can't open it,
        // the constructor's exception is not caught here and reaches the caller.
        val mediaDrm = MediaDrm(UUID(MOST, LEAST))
        // The property is read before the MediaDrm is closed below; finally closes it also when
        // the read throws.
        val systemId: String = try {
            mediaDrm.getPropertyString(PROP_SYSTEM_ID)
        } finally {
            // close() exists from API 28, older versions use release()
            doIfApi(
                Build.VERSION_CODES.P,
                { mediaDrm.close() },
                { mediaDrm.release() }
            )
        }
        return mapOf(WIDEVINE_UUID to systemId)
    }

    private fun getMapFromFile(file: String): Map<String, String> {
        val resultMap = mutableMapOf<String, String>()
        try {
            Scanner(File(file)).use { scanner ->
                while (scanner.hasNextLine()) {
                    // Each line is split on colon plus space, so "MemTotal:       3809016 kB"
                    // gives key MEMTOTAL and value "3809016 kB"; trim drops the tabs before the
                    // colon, so the cpu MHz line gives CPU_MHZ.
                    val lineArr = scanner.nextLine()
                        .split(": ")
                    if (lineArr.size > 1) {
                        val nextKey = lineArr[0].trim()
                            .uppercase()
                            .replace(" ", "_")
                        val nextValue = lineArr[1].trim()
                        // A key seen again, as when per-core lines repeat, overwrites the earlier
                        // value, so the last core's value remains.
                        resultMap[nextKey] = nextValue
                    }
                }
            }
        } catch (e: Exception) {
        }
        return resultMap
    }

    private fun getKernelMapFromFile(): Map<String, String> {
        val resultMap = mutableMapOf<String, String>()
        val kName = System.getProperty("os.name")
        if (kName != null) {
            resultMap["KERNEL_OS_NAME"] = kName
        }
        val kArch = System.getProperty("os.arch")
        if (kArch != null) {
            resultMap["KERNEL_OS_ARCH"] = kArch
        }

        return resultMap
    }


    private fun readKernelVersion(): String? =
        try {
            val process = Runtime.getRuntime().exec("uname -a")
            val streamToRead =
                if (process.waitFor() == 0) process.inputStream else process.errorStream
            val bufferedReader = BufferedReader(InputStreamReader(streamToRead), 1024)
            val line: String? = bufferedReader.readLine()
            bufferedReader.close()
            line
        } catch (ex: Exception) {
            null
        }


}
