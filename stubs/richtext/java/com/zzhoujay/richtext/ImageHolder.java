/* Stand-in for the unserved library RichText (com.zzhoujay.richtext:richtext): image scale type names. */
package com.zzhoujay.richtext;

public class ImageHolder {

    public enum ScaleType {
        center_crop
    }
}
