/*
 * Walks each camera that is not front-facing and records its stream sizes, maximum frame duration,
 * sensor size and per-focal-length view angles into one map. Size, frame-duration and sensor keys
 * carry no camera id, so later cameras overwrite earlier ones there. Indexed size entries beyond
 * the later camera's count stay from the earlier camera. Only focal entries are keyed by camera
 * id.
 */
package ru.talnozo.tracker.kraken.extension.uniqueidentifier.helper

import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics.LENS_FACING
import android.hardware.camera2.CameraCharacteristics.LENS_FACING_FRONT
import android.hardware.camera2.CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS
import android.hardware.camera2.CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP
import android.hardware.camera2.CameraCharacteristics.SENSOR_INFO_MAX_FRAME_DURATION
import android.hardware.camera2.CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE
import android.hardware.camera2.CameraManager
import android.util.SizeF
import kotlin.math.atan

class CameraHelper {

    fun getCameraInfo(context: Context): Map<String, String> {
        val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val cameraInfoMap = mutableMapOf<String, String>()

        for (id in cameraManager.cameraIdList) {
            val characteristics = cameraManager.getCameraCharacteristics(id)

            // Ignore front camera
            if (characteristics.get(LENS_FACING) == LENS_FACING_FRONT) {
                continue
            }

            val map = characteristics.get(SCALER_STREAM_CONFIGURATION_MAP)

            // A missing configuration map or size array adds no entries instead of failing.
            map?.getOutputSizes(SurfaceTexture::class.java)?.toList().orEmpty()
                .forEachIndexed { index, size -> cameraInfoMap["OUTPUT_SIZES_$index"] = size.toString() }
            map?.highSpeedVideoSizes?.toList().orEmpty()
                .forEachIndexed { index, size -> cameraInfoMap["HIGH_SPEED_SIZES_$index"] = size.toString() }

            cameraInfoMap["MAX_FRAME_DURATION"] =
                (characteristics.get(SENSOR_INFO_MAX_FRAME_DURATION) ?: -1L).toString()

            val focalLengths = characteristics.get(LENS_INFO_AVAILABLE_FOCAL_LENGTHS)?.toList().orEmpty()
            // A missing physical size falls back to zero, giving sensor size "0.0/0.0" and zero
            // angles for any nonzero focal length.
            val physicalDimensions = characteristics.get(SENSOR_INFO_PHYSICAL_SIZE) ?: SizeF(0f, 0f)

            val halfWidth = 0.5f * physicalDimensions.width
            val halfHeight = 0.5f * physicalDimensions.height

            // Doubling the halves restores the full width and height in millimetres.
            cameraInfoMap["CAMERA_SENSOR_SIZE"] = "${2 * halfWidth}/${2 * halfHeight}"

            for (focusId in focalLengths.indices) {
                val focalLength = focalLengths[focusId]
                // View angle is 2·atan(half side / focal length). For example, a 6.4 mm wide
                // sensor at 4 mm gives 2·atan(0.8) ≈ 77.3 degrees.
                val horizontalAngle =
                    Math.toDegrees(2 * atan((halfWidth / focalLength).toDouble())).toFloat()
                val verticalAngle =
                    Math.toDegrees(2 * atan((halfHeight / focalLength).toDouble())).toFloat()

                val focalInfo = mapOf(
                    "CAMERA_${id}_FOCAL_LENGTH" to focalLength.toString(),
                    "CAMERA_${id}_HORIZONTAL_ANGLE" to horizontalAngle.toString(),
                    "CAMERA_${id}_VERTICAL_ANGLE" to verticalAngle.toString()
                )
                cameraInfoMap.putAll(focalInfo)
            }
        }
        return cameraInfoMap
    }
}
