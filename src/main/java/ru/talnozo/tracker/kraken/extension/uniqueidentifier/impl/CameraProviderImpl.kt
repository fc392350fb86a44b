/*
 * Describes each camera that does not face the front, through camera2 characteristics, as a flat
 * string map: output and high-speed video sizes, maximum frame duration, sensor size and, for each
 * focal length, that length and the horizontal and vertical view angles it gives. Keys without the
 * camera id are written again for each camera, so a later camera replaces an earlier one's entries
 * with the same key. A missing characteristic falls back to an empty list, -1 or a zero size
 * instead of failing.
 */
package ru.talnozo.tracker.kraken.extension.uniqueidentifier.impl

import android.annotation.TargetApi
import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Build
import android.util.Size
import android.util.SizeF
import kotlin.math.atan
import ru.talnozo.tracker.kraken.extension.uniqueidentifier.api.ParamsProvider

@Suppress("DEPRECATION")
class CameraProviderImpl(private val context: Context) : ParamsProvider {

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getParams(): Map<String, String> {
        val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val params = mutableMapOf<String, String>()

        manager.cameraIdList.forEach { id ->
            val characteristics = manager.getCameraCharacteristics(id)
            val face = characteristics.get(CameraCharacteristics.LENS_FACING)
            // Front cameras are skipped
            if (face == CameraCharacteristics.LENS_FACING_FRONT) {
                return@forEach
            }

            val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            val size: List<Size> = map?.getOutputSizes(SurfaceTexture::class.java)?.toList() ?: listOf()
            size.forEachIndexed { index, it ->
                params["OUTPUT_SIZES_$index"] = it.toString()
            }

            val sizeHigh: List<Size> = map?.highSpeedVideoSizes?.toList() ?: listOf()
            sizeHigh.forEachIndexed { index, it ->
                params["HIGH_SPEED_SIZES_$index"] = it.toString()
            }

            val frameDuration = characteristics
                .get(CameraCharacteristics.SENSOR_INFO_MAX_FRAME_DURATION) ?: -1L

            params["MAX_FRAME_DURATION"] = frameDuration.toString()

            // Focal length
            val focal = characteristics
                .get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)
                ?.toList() ?: listOf()

            // Sensor
            val sensorSize = characteristics
                .get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE) ?: SizeF(0f, 0f)

            // View angle is 2·atan(half sensor side / focal length); a 6.4 mm wide sensor with a
            // 4.0 mm lens gives atan(3.2 / 4.0) ≈ 38.66°, so about 77.3° horizontally. The zero
            // fallback sensor size gives angles of 0.
            val halfWidth = sensorSize.width / 2f
            val halfHeight = sensorSize.height / 2f
            params["CAMERA_SENSOR_SIZE"] = "${halfWidth * 2}/${halfHeight * 2}"

            focal.indices.forEach { i ->
                val focalValue = focal[i]
                val horizontalAngle = Math.toDegrees(2 * atan((halfWidth / focalValue).toDouble())).toFloat()
                val verticalAngle = Math.toDegrees(2 * atan((halfHeight / focalValue).toDouble())).toFloat()
                // These keys depend only on the camera id, so with several focal lengths the last
                // one's values remain.
                params["CAMERA_${id}_FOCAL_LENGTH"] = focalValue.toString()
                params["CAMERA_${id}_HORIZONTAL_ANGLE"] = horizontalAngle.toString()
                params["CAMERA_${id}_VERTICAL_ANGLE"] = verticalAngle.toString()
            }
        }
        return params
    }

}
