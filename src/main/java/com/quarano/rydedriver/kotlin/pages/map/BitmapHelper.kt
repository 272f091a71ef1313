/*
 * Rasterizes a vector drawable resource into an ARGB_8888 bitmap at the drawable's intrinsic size
 * and wraps it as a map marker icon. There is one method for the Google Maps SDK and one for the
 * Huawei maps SDK, and they differ only in which BitmapDescriptorFactory receives the bitmap.
 */
package com.quarano.rydedriver.kotlin.pages.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.VectorDrawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

object BitmapHelper {
    fun vectorToBitmap(context : Context, @DrawableRes id : Int) : BitmapDescriptor {
        // The resource must resolve to a VectorDrawable; any other drawable type makes this cast
        // throw.
        val vectorDrawable = ContextCompat.getDrawable(context, id) as VectorDrawable
        val height = vectorDrawable.intrinsicHeight
        val width = vectorDrawable.intrinsicWidth
        // Without bounds the drawable has an empty rect and draws nothing onto the canvas.
        vectorDrawable.setBounds(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        vectorDrawable.draw(Canvas(bitmap))
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
    fun vectorToHuaweiBitmap(context : Context, @DrawableRes id : Int) : com.huawei.hms.maps.model.BitmapDescriptor {
        val vectorDrawable = ContextCompat.getDrawable(context, id) as VectorDrawable
        val height = vectorDrawable.intrinsicHeight
        val width = vectorDrawable.intrinsicWidth
        vectorDrawable.setBounds(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        vectorDrawable.draw(Canvas(bitmap))
        return com.huawei.hms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
