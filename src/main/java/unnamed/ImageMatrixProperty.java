/*
 * Lets an ImageView's image matrix be read and set as a named Property; get copies the view's
 * matrix into one shared field and returns it, so each get overwrites the last result.
 */
package unnamed;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public class ImageMatrixProperty extends Property<ImageView, Matrix> {

    public final Matrix matrix = new Matrix();

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
    }

    @Override
    @NonNull
    public Matrix get(@NonNull ImageView view) {
        matrix.set(view.getImageMatrix());
        return matrix;
    }

    @Override
    public void set(@NonNull ImageView view, @NonNull Matrix matrix) {
        view.setImageMatrix(matrix);
    }
}
