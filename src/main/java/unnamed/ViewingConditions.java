package unnamed;

public final class ViewingConditions {

    // 63.66197723675813 is 200 / PI
    public static final ViewingConditions DEFAULT =
            ViewingConditions.create(
                    Fg.n(),
                    (float) (Fg.p(50.0f) * 63.66197723675813 / 100.0),
                    50.0f,
                    2.0f,
                    false);

    /**
     * Create ViewingConditions from a simple set of parameters.
     *
     * @param whitePoint            White point, measured in the XYZ color space.
     * @param adaptingLuminance     The luminance of the adapting field.
     * @param backgroundLstar       The lightness of the area surrounding the color, measured by L*.
     * @param surround              The surround factor of the lighting around the color.
     * @param discountingIlluminant Whether the tint of the ambient lighting is fully discounted.
     */
    public static ViewingConditions create(
            float[] whitePoint,
            float adaptingLuminance,
            float backgroundLstar,
            float surround,
            boolean discountingIlluminant) {
        // Transform white point XYZ to 'cone'/'rgb' responses
        float[][] matrix = Va.j;
        float[] xyz = whitePoint;
        float rW = xyz[0] * matrix[0][0] + xyz[1] * matrix[0][1] + xyz[2] * matrix[0][2];
        float gW = xyz[0] * matrix[1][0] + xyz[1] * matrix[1][1] + xyz[2] * matrix[1][2];
        float bW = xyz[0] * matrix[2][0] + xyz[1] * matrix[2][1] + xyz[2] * matrix[2][2];
        float f = 0.8f + (surround / 10.0f);
        float c =
                (f >= 0.9) ? OT.c(0.59f, 0.69f, ((f - 0.9f) * 10.0f)) : OT.c(0.525f, 0.59f, ((f - 0.8f) * 10.0f));
        float d =
                discountingIlluminant
                        ? 1.0f
                        : f
                        * (1.0f
                        - ((1.0f / 3.6f) * (float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f)));
        d = d > 1.0f ? 1.0f : (d < 0.0f ? 0.0f : d);
        float nc = f;
        float[] rgbD =
                new float[]{
                        d * (100.0f / rW) + 1.0f - d,
                        d * (100.0f / gW) + 1.0f - d,
                        d * (100.0f / bW) + 1.0f - d
                };
        float k = 1.0f / (5.0f * adaptingLuminance + 1.0f);
        float k4 = k * k * k * k;
        float k4F = 1.0f - k4;
        float fl = k4 * adaptingLuminance + 0.1f * k4F * k4F * (float) Math.cbrt(adaptingLuminance * 5.0);
        float n = Fg.p(backgroundLstar) / xyz[1];
        float z = 1.48f + (float) Math.sqrt(n);
        float nbb = 0.725f / (float) Math.pow(n, 0.2);
        float ncb = nbb;
        float[] rgbAFactors =
                new float[]{
                        (float)
                                Math.pow(
                                        fl * rgbD[0] * rW / 100.0,
                                        0.42),
                        (float)
                                Math.pow(
                                        fl * rgbD[1] * gW / 100.0,
                                        0.42),
                        (float)
                                Math.pow(
                                        fl * rgbD[2] * bW / 100.0,
                                        0.42)
                };
        float[] rgbA = {
                (400.0f * rgbAFactors[0]) / (rgbAFactors[0] + 27.13f),
                (400.0f * rgbAFactors[1]) / (rgbAFactors[1] + 27.13f),
                (400.0f * rgbAFactors[2]) / (rgbAFactors[2] + 27.13f)
        };
        float aw = ((2.0f * rgbA[0]) + rgbA[1] + (0.05f * rgbA[2])) * nbb;
        return new ViewingConditions(n, aw, nbb, ncb, c, nc, rgbD, fl, (float) Math.pow(fl, 0.25), z);
    }

    public final float n;
    public final float aw;
    public final float nbb;
    public final float ncb;
    public final float c;
    public final float nc;
    public final float[] rgbD;
    public final float fl;
    public final float fLRoot;
    public final float z;

    /**
     * @param n Ratio of the background luminance to the white point luminance
     * @param aw Achromatic response to the white point
     * @param nbb Brightness induction factor
     * @param ncb Chromatic induction factor
     * @param c Exponential non-linearity
     * @param nc Chromatic induction factor
     * @param rgbD Discounting factors for the red, green and blue components
     * @param fl luminance-level adaptation factor
     * @param fLRoot Fourth root of fl
     * @param z Base exponential non-linearity
     */

    public ViewingConditions(
            float n,
            float aw,
            float nbb,
            float ncb,
            float c,
            float nc,
            float[] rgbD,
            float fl,
            float fLRoot,
            float z) {
        this.n = n;
        this.aw = aw;
        this.nbb = nbb;
        this.ncb = ncb;
        this.c = c;
        this.nc = nc;
        this.rgbD = rgbD;
        this.fl = fl;
        this.fLRoot = fLRoot;
        this.z = z;
    }

    public float getN() {
        return n;
    }

    public float getAw() {
        return aw;
    }

    public float getNbb() {
        return nbb;
    }

    public float getNcb() {
        return ncb;
    }

    public float getC() {
        return c;
    }

    public float getNc() {
        return nc;
    }

    public float[] getRgbD() {
        return rgbD;
    }

    public float getFl() {
        return fl;
    }

    public float getFLRoot() {
        return fLRoot;
    }

    public float getZ() {
        return z;
    }
}
