/*
 * Owns at most one Camera from attachSurface until detach. The order is attachSurface,
 * startPreview, then one requestPreviewFrame per wanted frame, and detach to release; every method
 * except attachSurface does nothing while no camera is open.
 */
package unnamed;

import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 扫码相机: 预览显示在SurfaceHolder上, 每次请求把一帧预览(NV21)连同宽高交给请求的Handler(arg1宽, arg2高, obj数据)
 */
public final class CameraController {
    private Camera camera;

    public void attachSurface(SurfaceHolder holder) throws IOException {
        // A second attach while a camera is open is ignored, so the first surface stays in use.
        if (camera != null) {
            return;
        }
        camera = Camera.open();
        if (camera == null) {
            throw new IOException("no back camera");
        }
        camera.setPreviewDisplay(holder);
        // Rotates only the on-screen preview by 90 degrees; the frame bytes handed to the handler
        // keep the sensor's orientation.
        camera.setDisplayOrientation(90);
    }

    public void startPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    /** the next preview frame goes to the handler; a zoom above 1 zooms in by that factor where the camera can */
    public void requestPreviewFrame(Handler handler, double zoom) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.isZoomSupported() && parameters.getZoomRatios() != null) {
            // Zoom ratios are in hundredths, so zoom 2.0 becomes 200; the loop keeps the last
            // index whose ratio is at most that, so ratios 100, 150, 200, 250 give index 2.
            int target = (int) (zoom * 100);
            int index = 0;
            for (int i = 0; i < parameters.getZoomRatios().size(); i++) {
                if (parameters.getZoomRatios().get(i) <= target) {
                    index = i;
                }
            }
            parameters.setZoom(Math.min(index, parameters.getMaxZoom()));
            camera.setParameters(parameters);
        }
        camera.setOneShotPreviewCallback((data, cam) -> {
            Camera.Size size = cam.getParameters().getPreviewSize();
            handler.obtainMessage(1, size.width, size.height, data).sendToTarget();
        });
    }

    public void detach() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
