/*
 * Builds one map of CPU and memory facts from the /proc text files, filtered to fixed key sets,
 * plus one property read from a MediaDrm session for the scheme given by drmMost and drmLeast.
 * getParams runs the CPU read, then the memory read, then the DRM read, and joins the results;
 * file failures shrink the map without failing, while the DRM property read may throw. The class
 * keeps no state between calls.
 */
package ru.talnozo.tracker.kraken.extension.uniqueidentifier.impl

import android.media.MediaDrm
import android.os.Build
import java.io.File
import java.util.Scanner
import java.util.UUID
import ru.talnozo.tracker.kraken.extension.uniqueidentifier.api.ParamsProvider
import ru.talnozo.tracker.kraken.extension.uniqueidentifier.utils.doIfApi

internal class DeviceProviderImpl : ParamsProvider {

    private val drmMost = -1301668207276963122L
    private val drmLeast = -6645017420763422227L

    private val drmUuid = "WIDEVINE_UUID_SYSTEM_ID"

    private val cpuPath = "/proc/cpuinfo"
    private val memPath = "/proc/meminfo"

    private val propSystemId = "systemId"

    /**
     * Names must match the normalised form made by getMapFromFile: uppercase with spaces turned
     * into underscores, as cpu MHz becomes CPU_MHZ.
     */
    private val neededProcessorKeys = setOf(
        "CPU_FAMILY",
        "MODEL",
        "MODEL_NAME",
        "HARDWARE",
        "CPU_MHZ",
        "CPU_CORES",
        "BOGOMIPS",
        "CPU_ARCHITECTURE",
        "CPU_VARIANT",
        "CPU_PART",
        "CPU_REVISION"
    )
    private val neededMemoryKeys = listOf(
        "MEMTOTAL",
        "SWAPTOTAL",
        "COMMITLIMIT",
        "VMALLOCTOTAL"
    )

    override fun getParams(): Map<String, String> {
        val cpuInfo = getCpuInfoMap().filterKeys { key ->
            neededProcessorKeys.contains(key)
        }
        val memoryInfo = getMemoryInfoMap().filterKeys { key ->
            neededMemoryKeys.contains(key)
        }
        val wvDrmInfo = getWVDrmInfo()

        // On equal keys the right-hand map wins, but the two filter sets share no name and the DRM
        // key is in neither, so no entry replaces another.
        return cpuInfo + memoryInfo + wvDrmInfo
    }

    private fun getCpuInfoMap(): Map<String, String> = getMapFromFile(cpuPath)

    private fun getMemoryInfoMap(): Map<String, String> = getMapFromFile(memPath)

    private fun getKernelInfoMap(): Map<String, String> = getKernelMapFromFile()

    @Suppress("DEPRECATION")
    private fun getWVDrmInfo(): Map<String, String> {
        // If the scheme can't be opened, an empty map lets the CPU and memory entries still be
        // returned. An exception from getPropertyString is not caught and reaches getParams'
        // caller, after the MediaDrm is closed.
        val mediaDrm = try {
            MediaDrm(UUID(drmMost, drmLeast))
        } catch (ex: Exception) {
            return mapOf()
        }
        val systemId: String = try {
            mediaDrm.getPropertyString(propSystemId)
        } finally {
            // close() exists from API 28, older versions use release()
            doIfApi(
                Build.VERSION_CODES.P,
                { mediaDrm.close() },
                { mediaDrm.release() }
            )
        }
        return mapOf(drmUuid to systemId)
    }

    private fun getMapFromFile(file: String): Map<String, String> {
        val resultMap = mutableMapOf<String, String>()
        try {
            Scanner(File(file)).use { scanner ->
                while (scanner.hasNextLine()) {
                    // Splitting on colon plus space turns "MemTotal:       3809016 kB" into
                    // MEMTOTAL and "3809016 kB", and trim drops the tabs before the colon. A line
                    // without the separator is skipped, and a key repeated for each core keeps its
                    // last value.
                    val lineArr = scanner.nextLine()
                        .split(": ")
                    if (lineArr.size > 1) {
                        val nextKey = lineArr[0].trim()
                            .uppercase()
                            .replace(" ", "_")
                        val nextValue = lineArr[1].trim()
                        resultMap[nextKey] = nextValue
                    }
                }
            }
        } catch (e: Exception) {
        }
        // A read error skips to here with whatever was collected so far, possibly an empty map.
        return resultMap
    }

    private fun getKernelMapFromFile(): Map<String, String> {
        val resultMap = mutableMapOf<String, String>()
        try {
            System.getProperty("os.version")
                ?.let { resultMap["KERNEL_OS_VERSION"] = it }
            System.getProperty("os.name")
                ?.let { resultMap["KERNEL_OS_NAME"] = it }
            System.getProperty("os.arch")
                ?.let { resultMap["KERNEL_OS_ARCH"] = it }
        } catch (e: Exception) {
        }
        return resultMap
    }

}
