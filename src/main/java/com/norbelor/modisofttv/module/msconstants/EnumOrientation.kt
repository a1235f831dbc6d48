/*
 * Screen orientations with Long codes, giving the rotation each one needs and a lookup that
 * defaults to Landscape.
 */
package com.norbelor.modisofttv.module.msconstants

enum class EnumOrientation(var value: Long) {
    Landscape(0),
    Portrait(1),
    PortraitUpSideDown(2);

    /**
     * Portrait turns 90 degrees and PortraitUpSideDown turns -90, which is the opposite direction;
     * Landscape stays at 0.
     */
    fun angleToRotate(): Int {
        return if (this.value == Portrait.value) {
            90
        } else if (this.value == PortraitUpSideDown.value) {
            -90

        } else {
            0
        }
    }

    fun isAnyPortraitMode(): Boolean {
        return this.value == Portrait.value || this.value == PortraitUpSideDown.value
    }

    companion object {
        private val map = EnumOrientation.values().associateBy(EnumOrientation::value)


        fun get(value: Long) = map[value]
        /**
         * An unknown code such as 5 maps to Landscape, so angleToRotate gives 0 for it.
         */
        fun enumOrientation(orientation: Long): EnumOrientation{
            return get(orientation) ?: Landscape
        }
    }
}
