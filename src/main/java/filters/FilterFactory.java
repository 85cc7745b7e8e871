/*
 * Maps an effect id to a newly built GPUImage filter, so callers never share filter state between
 * images. The cases are listed in the order of EffectData.labels, and each one builds the effect
 * its label names. The fixed constructor arguments set each effect's strength.
 */
package filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFalseColorFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSolarizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * Builds the GPUImage filter for a filter id of the editor's effect strip (see EffectAdapter,
 * whose labels come from effects.EffectData in the same order). An unknown id gives the plain
 * pass-through filter.
 */
public final class FilterFactory {
    private FilterFactory() {
    }

    public static GPUImageFilter createFilter(Context context, int id) {
        // Ids are matched exactly. Any id without a case, such as 0 or 3, falls to the default
        // pass-through filter, which leaves the image unchanged.
        switch (id) {
            case 21:
                return new GPUImageVignetteFilter();
            case 49:
                return new GPUImageSepiaToneFilter();
            case 50:
                return new GPUImageGrayscaleFilter();
            case 51:
                return new GPUImageColorInvertFilter();
            case 52:
                return new GPUImageMonochromeFilter();
            case 53:
                // Turns the hue by 90 degrees.
                return new GPUImageHueFilter(90f);
            case 54:
                // A saturation of 2 doubles colour saturation; 1 would leave it as it is.
                return new GPUImageSaturationFilter(2f);
            case 55:
                // Reduces each colour channel to six levels.
                return new GPUImagePosterizeFilter(6);
            case 56:
                return new GPUImageSolarizeFilter();
            case 57:
                return new GPUImageEmbossFilter();
            case 58:
                return new GPUImageCrosshatchFilter();
            case 59:
                return new GPUImageSketchFilter();
            case 60:
                return new GPUImageToonFilter();
            case 61:
                return new GPUImageHazeFilter();
            case 62:
                // Maps dark tones to one colour and light tones to another, giving the two-tone
                // look of the Duo label.
                return new GPUImageFalseColorFilter();
            case 63:
                // Red is scaled by 1.2, green is kept and blue is scaled by 0.8, which warms the
                // image.
                return new GPUImageRGBFilter(1.2f, 1f, 0.8f);
            case 65:
                // Vibrance raises muted colours more than already strong ones.
                return new GPUImageVibranceFilter(1f);
            case 18:
                // A gamma of 1.8 is above 1 and darkens the mid-tones, matching the Dark label.
                return new GPUImageGammaFilter(1.8f);
            case 22:
                // A contrast of 1.6 raises contrast; 1.0 would leave it unchanged.
                return new GPUImageContrastFilter(1.6f);
            case 2:
                // A sharpness of 1, where 0 means no sharpening.
                return new GPUImageSharpenFilter(1f);
            case 4:
                return new GPUImageSobelEdgeDetectionFilter();
            default:
                return new GPUImageFilter();
        }
    }
}
