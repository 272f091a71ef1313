/*
 * Immutable value holding an Int icon and two name strings.
 */
package com.quarano.rydedriver.kotlin.mvvm.model.tripdetails

data class NavigationModel(val  icon : Int,val  name:String,val  short_name:String) {
}
