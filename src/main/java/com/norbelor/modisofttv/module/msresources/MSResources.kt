/*
 * Gives app-wide access to resources, display-unit conversion, fonts and device form-factor
 * detection, all through the application context from App.applicationContext(). Every method
 * without a Context parameter calls the private context() on each use, so App must have its
 * context ready before the first call. Font requests go from a family name and bold/italic flags
 * to an EnumFontType, then to an R.font id, then through ResourcesCompat.getFont. Form-factor
 * detection asks UiModeManager first, then falls back to system-feature and battery checks, and
 * last splits phone from tablet with the R.bool.isTablet resource. Nothing is cached between
 * calls.
 */
package com.norbelor.modisofttv.module.msresources

import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.BatteryManager
import android.os.Build
import android.util.TypedValue

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.norbelor.modisofttv.R
import com.norbelor.modisofttv.extensions.dpToPx
import com.norbelor.modisofttv.extensions.pxToDp
import com.norbelor.modisofttv.extensions.resColorId
import com.norbelor.modisofttv.extensions.resString
import com.norbelor.modisofttv.extensions.showToast
import com.norbelor.modisofttv.extensions.equalIgnoreCase
import com.norbelor.modisofttv.extensions.lowercased
import com.norbelor.modisofttv.extensions.uppercased
import com.norbelor.modisofttv.module.app.App
import com.norbelor.modisofttv.module.msconstants.EnumFontType

object MSResources {

    /**
     * Reads versionName from this app's own package info. It returns "" instead of failing when
     * any lookup step gives null or the package is not found.
     */
    fun appVersion(): String {

        try {
            val packageName = context().packageName ?: return ""
            val packageManager = context().packageManager ?: return ""
            val info = packageManager.getPackageInfo(packageName, 0) ?: return ""
            // versionName is nullable in PackageInfo, so an unset version also yields "".
            return info.versionName ?: return ""

        } catch (ignored: PackageManager.NameNotFoundException) {
        }
        
        return ""
    }

    /**
     * isUpperCase is three-way. Null keeps the text as stored, true upper-cases it and false
     * lower-cases it, for example "Play" becomes "PLAY" or "play".
     */
    fun string(resId: Int, isUpperCase: Boolean? = null): String {
        val name : String = context().resString(resId)
        isUpperCase?.let {
            return if (isUpperCase)  name.uppercased()  else name.lowercased()
        }
        return name
    }

    /**
     * Accepts any Number, so Int, Float and Double callers share one conversion. The result stays
     * a Double until the caller narrows it.
     */
    fun dpToPx(dp: Number): Double {
        return context().dpToPx(dp)
    }

    fun pxToDp(px:Float): Float {
        return context().pxToDp(px)
    }

    /**
     * Goes through the dp conversion, not spToPx, so the size ignores the user's font-scale
     * setting. A text size fed in here stays the same when the system font size changes.
     */
    fun textSizeInPx(dp: Float): Float {
        return dpToPx(dp.toDouble()).toFloat()
    }
    /**
     * The SP unit follows the user's font-scale setting, so the same sp value gives more pixels
     * when the system font is enlarged.
     */
    fun spToPx(sp:Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context().resources.displayMetrics)
    }
    /**
     * Pixels from the dp conversion are divided by scaledDensity. A larger font scale therefore
     * gives a smaller sp number for the same dp: 32 px over a scaledDensity of 2.6 gives about
     * 12.3 sp.
     */
    fun dpToSp(dp: Float): Float {
        return dpToPx(dp.toDouble()).toFloat() / context().resources.displayMetrics.scaledDensity
    }

    fun showToast(msg:String){
        context().showToast(msg)
    }

    /**
     * Resolved through the resColorId extension on the application context, so no activity theme
     * applies.
     */
    fun color(resId:Int): Int {
        return context().resColorId(resId)
    }

    /**
     * getDimension returns the value already converted to pixels as an unrounded float, so 1.5 px
     * stays 1.5.
     */
    fun dimension(resId:Int):Float {
        return context().resources.getDimension(resId)
    }

    /**
     * Resources.getInteger throws Resources.NotFoundException when the id has no integer resource.
     * The same holds for getBooleanConstant with booleans.
     */
    fun getIntegerConstant(res:Int):Int {
        return context().resources.getInteger(res)
    }

    fun getBooleanConstant(res:Int):Boolean {
        return context().resources.getBoolean(res)
    }

    /**
     * Resolves against the theme of the passed context, not the application context, so activity
     * themes and overlays take effect. The Boolean from resolveAttribute is ignored. If the
     * attribute does not resolve, the method returns whatever typedValue.data already held, which
     * is 0 for a fresh TypedValue. A caller-supplied TypedValue is overwritten, which lets callers
     * reuse one instance across lookups.
     */
    fun colorAttribute(context:Context, attrColor:Int, typedValue: TypedValue = TypedValue(), resolveRefs : Boolean = true): Int {
        context.theme.resolveAttribute(attrColor, typedValue, resolveRefs)
        return typedValue.data
    }

    /**
     * Uses the resourceId of the resolved value, so the attribute must point to a drawable
     * resource rather than hold an inline color. With resolveRefs true, chains of attribute
     * references are followed to the final resource.
     */
    fun drawableAttribute(context:Context, attrDrawable:Int, typedValue: TypedValue = TypedValue(), resolveRefs : Boolean = true): Drawable? {
        context.theme.resolveAttribute(attrDrawable, typedValue, resolveRefs)
        return ContextCompat.getDrawable(context, typedValue.resourceId)
    }

    /**
     * Returns only the resource id. It is 0 when the attribute resolved to an inline value instead
     * of a resource reference.
     */
    fun resourceAttribute(context:Context, attrDrawable:Int, typedValue: TypedValue = TypedValue(), resolveRefs : Boolean = true): Int {
        context.theme.resolveAttribute(attrDrawable, typedValue, resolveRefs)
        return typedValue.resourceId
    }

    /**
     * Maps each font enum to a text style resource. The starting value is returned for any
     * EnumFontType constant that has no branch below, so a new constant silently gets the Albert
     * Sans regular style here.
     */
    fun appFontStyle(enumFontType:EnumFontType): Int{
        var fontStyle = R.style.AlbertSansFontRegular

        when(enumFontType) {
            EnumFontType.AlbertSansRegular ->  fontStyle = R.style.AlbertSansFontRegular
            EnumFontType.AlbertSansItalic ->  fontStyle = R.style.AlbertSansFontItalic
            EnumFontType.AlbertSansMedium ->  fontStyle = R.style.AlbertSansFontMedium
            EnumFontType.AlbertSansSemiBold ->  fontStyle = R.style.AlbertSansFontSemiBold
            EnumFontType.AlbertSansBold ->  fontStyle = R.style.AlbertSansFontBold
            EnumFontType.AlbertSansBoldItalic ->  fontStyle = R.style.AlbertSansFontBoldItalic
            EnumFontType.AlbertSansExtraBold ->  fontStyle = R.style.AlbertSansFontExtraBold
            EnumFontType.AlbertSansBlack ->  fontStyle = R.style.AlbertSansFontBlack
            EnumFontType.Arial ->  fontStyle = R.style.ArialFont
            EnumFontType.ArialItalic ->  fontStyle = R.style.ArialFontItalic
            EnumFontType.ArialBold ->  fontStyle = R.style.ArialFontBold
            EnumFontType.ArialBoldItalic ->  fontStyle = R.style.ArialFontBoldItalic
            EnumFontType.CourierNew ->  fontStyle = R.style.CourierNewFont
            EnumFontType.CourierNewItalic ->  fontStyle = R.style.CourierNewFontItalic
            EnumFontType.CourierNewBold ->  fontStyle = R.style.CourierNewFontBold
            EnumFontType.CourierNewBoldItalic ->  fontStyle = R.style.CourierNewFontBoldItalic
            EnumFontType.GenevaNormal ->  fontStyle = R.style.GenevaFontNormal
            EnumFontType.GenevaNormalItalic ->  fontStyle = R.style.GenevaFontNormalItalic
            EnumFontType.GenevaBold ->  fontStyle = R.style.GenevaFontBold
            EnumFontType.GenevaBoldItalic ->  fontStyle = R.style.GenevaFontBoldItalic
            EnumFontType.Georgia ->  fontStyle = R.style.GeorgiaFont
            EnumFontType.GeorgiaItalic ->  fontStyle = R.style.GeorgiaFontItalic
            EnumFontType.GeorgiaBold ->  fontStyle = R.style.GeorgiaFontBold
            EnumFontType.GeorgiaBoldItalic ->  fontStyle = R.style.GeorgiaFontBoldItalic
            EnumFontType.Helvetica ->  fontStyle = R.style.HelveticaFont
            EnumFontType.HelveticaOblique ->  fontStyle = R.style.HelveticaFontOblique
            EnumFontType.HelveticaBold ->  fontStyle = R.style.HelveticaFontBold
            EnumFontType.HelveticaBoldOblique ->  fontStyle = R.style.HelveticaFontBoldOblique
            EnumFontType.Tahoma ->  fontStyle = R.style.TahomaFont
            EnumFontType.TahomaItalic ->  fontStyle = R.style.TahomaFontItalic
            EnumFontType.TahomaBold ->  fontStyle = R.style.TahomaFontBold
            EnumFontType.TahomaBoldItalic ->  fontStyle = R.style.TahomaFontBoldItalic
            EnumFontType.TimesNewRoman ->  fontStyle = R.style.TimesNewRomanFont
            EnumFontType.TimesNewRomanItalic ->  fontStyle = R.style.TimesNewRomanFontItalic
            EnumFontType.TimesNewRomanBold ->  fontStyle = R.style.TimesNewRomanFontBold
            EnumFontType.TimesNewRomanBoldItalic ->  fontStyle = R.style.TimesNewRomanFontBoldItalic
            EnumFontType.TrebuchetMS ->  fontStyle = R.style.TrebuchetMSFont
            EnumFontType.TrebuchetMSItalic ->  fontStyle = R.style.TrebuchetMSFontItalic
            EnumFontType.TrebuchetMSBold ->  fontStyle = R.style.TrebuchetMSFontBold
            EnumFontType.TrebuchetMSBoldItalic ->  fontStyle = R.style.TrebuchetMSFontBoldItalic
            EnumFontType.Verdana ->  fontStyle = R.style.VerdanaFont
            EnumFontType.VerdanaItalic ->  fontStyle = R.style.VerdanaFontItalic
            EnumFontType.VerdanaBold ->  fontStyle = R.style.VerdanaFontBold
            EnumFontType.VerdanaBoldItalic ->  fontStyle = R.style.VerdanaFontBoldItalic
        }

        return fontStyle
    }

    /**
     * Has no fallback return after the when, so every EnumFontType constant needs a branch here
     * for the code to compile. Adding a font means editing both this method and appFontStyle.
     */
    fun appFontResource(enumFontType:EnumFontType): Int{

        when(enumFontType) {
            EnumFontType.AlbertSansRegular -> return R.font.albert_sans_regular
            EnumFontType.AlbertSansItalic -> return  R.font.albert_sans_italic
            EnumFontType.AlbertSansMedium -> return  R.font.albert_sans_medium
            EnumFontType.AlbertSansSemiBold -> return  R.font.albert_sans_semi_bold
            EnumFontType.AlbertSansBold -> return  R.font.albert_sans_bold
            EnumFontType.AlbertSansBoldItalic -> return  R.font.albert_sans_bold_italic
            EnumFontType.AlbertSansExtraBold -> return  R.font.albert_sans_extra_bold
            EnumFontType.AlbertSansBlack -> return  R.font.albert_sans_black
            EnumFontType.Arial -> return  R.font.arial
            EnumFontType.ArialItalic -> return  R.font.arial_italic
            EnumFontType.ArialBold -> return  R.font.arial_bold
            EnumFontType.ArialBoldItalic -> return  R.font.arial_bold_italic
            EnumFontType.CourierNew -> return  R.font.courier_new
            EnumFontType.CourierNewItalic -> return  R.font.courier_new_italic
            EnumFontType.CourierNewBold -> return  R.font.courier_new_bold
            EnumFontType.CourierNewBoldItalic -> return  R.font.courier_new_bold_italic
            EnumFontType.GenevaNormal -> return  R.font.geneva_normal
            EnumFontType.GenevaNormalItalic -> return  R.font.geneva_normal_italic
            EnumFontType.GenevaBold -> return  R.font.geneva_bold
            EnumFontType.GenevaBoldItalic -> return  R.font.geneva_bold_italic
            EnumFontType.Georgia -> return  R.font.georgia
            EnumFontType.GeorgiaItalic -> return  R.font.georgia_italic
            EnumFontType.GeorgiaBold -> return  R.font.georgia_bold
            EnumFontType.GeorgiaBoldItalic -> return  R.font.georgia_bold_italic
            EnumFontType.Helvetica -> return  R.font.helvetica
            EnumFontType.HelveticaOblique -> return  R.font.helvetica_oblique
            EnumFontType.HelveticaBold -> return  R.font.helvetica_bold
            EnumFontType.HelveticaBoldOblique -> return  R.font.helvetica_bold_oblique
            EnumFontType.Tahoma -> return  R.font.tahoma
            EnumFontType.TahomaItalic -> return  R.font.tahoma_italic
            EnumFontType.TahomaBold -> return  R.font.tahoma_bold
            EnumFontType.TahomaBoldItalic -> return  R.font.tahoma_bold_italic
            EnumFontType.TimesNewRoman -> return  R.font.times_new_roman
            EnumFontType.TimesNewRomanItalic -> return  R.font.times_new_roman_italic
            EnumFontType.TimesNewRomanBold -> return  R.font.times_new_roman_bold
            EnumFontType.TimesNewRomanBoldItalic -> return  R.font.times_new_roman_bold_italic
            EnumFontType.TrebuchetMS -> return  R.font.trebuchet_ms
            EnumFontType.TrebuchetMSItalic -> return  R.font.trebuchet_ms_italic
            EnumFontType.TrebuchetMSBold -> return  R.font.trebuchet_ms_bold
            EnumFontType.TrebuchetMSBoldItalic -> return  R.font.trebuchet_ms_bold_italic
            EnumFontType.Verdana -> return  R.font.verdana
            EnumFontType.VerdanaItalic -> return  R.font.verdana_italic
            EnumFontType.VerdanaBold -> return  R.font.verdana_bold
            EnumFontType.VerdanaBoldItalic ->  return R.font.verdana_bold_italic
        }
    }

    /**
     * Loads the font through ResourcesCompat using the application context. The result is
     * nullable, and callers must handle a null Typeface.
     */
    fun appFontTypeface(enumFontType:EnumFontType ): Typeface? {
        return ResourcesCompat.getFont(context(), appFontResource(enumFontType))
    }

    /**
     * Picks a font family by comparing fontName with equalIgnoreCase against each listed name. A
     * name that matches none of them, including an empty string, falls through to Albert Sans. In
     * each block bold-and-italic is tested first, because when takes the first true branch. For
     * example ("helvetica", true, true) gives HelveticaBoldOblique, and ("Comic", false, true)
     * gives AlbertSansItalic.
     */
    fun appFontTypeface(fontName:String, isBold : Boolean, isItalic: Boolean): Typeface? {

        if(fontName.equalIgnoreCase("Arial")){
            return when{
                isBold && isItalic ->  appFontTypeface(EnumFontType.ArialBoldItalic)
                isBold ->              appFontTypeface(EnumFontType.ArialBold)
                isItalic ->            appFontTypeface(EnumFontType.ArialItalic)
                else ->                appFontTypeface(EnumFontType.Arial)
            }
        }
        else if(fontName.equalIgnoreCase("Courier New")){
            return when{
                isBold && isItalic ->  appFontTypeface(EnumFontType.CourierNewBoldItalic)
                isBold ->              appFontTypeface(EnumFontType.CourierNewBold)
                isItalic ->            appFontTypeface(EnumFontType.CourierNewItalic)
                else ->                appFontTypeface(EnumFontType.CourierNew)
            }
        }
        else if(fontName.equalIgnoreCase("Georgia")){
            return when{
                isBold && isItalic ->  appFontTypeface(EnumFontType.GeorgiaBoldItalic)
                isBold ->              appFontTypeface(EnumFontType.GeorgiaBold)
                isItalic ->            appFontTypeface(EnumFontType.GeorgiaItalic)
                else ->                appFontTypeface(EnumFontType.Georgia)
            }
        }
        else if(fontName.equalIgnoreCase("Helvetica")){
            // Helvetica has oblique variants instead of italic ones, so the italic flag maps to
            // the Oblique constants.
            return when{
                isBold && isItalic ->  appFontTypeface(EnumFontType.HelveticaBoldOblique)
                isBold ->              appFontTypeface(EnumFontType.HelveticaBold)
                isItalic ->            appFontTypeface(EnumFontType.HelveticaOblique)
                else ->                appFontTypeface(EnumFontType.Helvetica)
            }
        }
        else if(fontName.equalIgnoreCase("Geneva")){
            // The plain and italic Geneva faces use the Normal constants.
            return when{
                isBold && isItalic ->  appFontTypeface(EnumFontType.GenevaBoldItalic)
                isBold ->              appFontTypeface(EnumFontType.GenevaBold)
                isItalic ->            appFontTypeface(EnumFontType.GenevaNormalItalic)
                else ->                appFontTypeface(EnumFontType.GenevaNormal)
            }
        }
        else if(fontName.equalIgnoreCase("Tahoma")){
            return when{
                isBold && isItalic ->  appFontTypeface(EnumFontType.TahomaBoldItalic)
                isBold ->              appFontTypeface(EnumFontType.TahomaBold)
                isItalic ->            appFontTypeface(EnumFontType.TahomaItalic)
                else ->                appFontTypeface(EnumFontType.Tahoma)
            }
        }
        else if(fontName.equalIgnoreCase("Times New Roman")){
            return when{
                isBold && isItalic ->  appFontTypeface(EnumFontType.TimesNewRomanBoldItalic)
                isBold ->              appFontTypeface(EnumFontType.TimesNewRomanBold)
                isItalic ->            appFontTypeface(EnumFontType.TimesNewRomanItalic)
                else ->                appFontTypeface(EnumFontType.TimesNewRoman)
            }
        }
        else if(fontName.equalIgnoreCase("Trebuchet MS")){
            return when{
                isBold && isItalic ->  appFontTypeface(EnumFontType.TrebuchetMSBoldItalic)
                isBold ->              appFontTypeface(EnumFontType.TrebuchetMSBold)
                isItalic ->            appFontTypeface(EnumFontType.TrebuchetMSItalic)
                else ->                appFontTypeface(EnumFontType.TrebuchetMS)
            }
        }
        else if(fontName.equalIgnoreCase("Verdana")){
            return when{
                isBold && isItalic ->  appFontTypeface(EnumFontType.VerdanaBoldItalic)
                isBold ->              appFontTypeface(EnumFontType.VerdanaBold)
                isItalic ->            appFontTypeface(EnumFontType.VerdanaItalic)
                else ->                appFontTypeface(EnumFontType.Verdana)
            }
        }

        // Fallback for unrecognised family names.
        return when{
            isBold && isItalic ->  appFontTypeface(EnumFontType.AlbertSansBoldItalic)
            isBold ->              appFontTypeface(EnumFontType.AlbertSansBold)
            isItalic ->            appFontTypeface(EnumFontType.AlbertSansItalic)
            else ->                appFontTypeface(EnumFontType.AlbertSansRegular)
        }
    }

    /**
     * Queries UiModeManager on every call, so one getUiModeType run may ask the system up to six
     * times.
     */
    private fun getModeType():Int {
        val uiModeManager = context().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return  uiModeManager.currentModeType
    }

    /**
     * Explicit mode types are checked first, so a device reporting CAR or DESK is never
     * reclassified as a TV by the heuristics. The VR constant exists only from API 26, hence the
     * SDK guard. Only after these does the TV heuristic run. Every remaining mode, normal or
     * unknown, ends in the same phone-or-tablet split.
     */
    fun getUiModeType(): UiModeType{
        if (getModeType() == Configuration.UI_MODE_TYPE_APPLIANCE ) {
            return UiModeType.APPLIANCE
        } else if(getModeType() == Configuration.UI_MODE_TYPE_CAR ) {
            return UiModeType.CAR
        } else if(getModeType() == Configuration.UI_MODE_TYPE_DESK ) {
            return UiModeType.DESK
        } else if(getModeType() == Configuration.UI_MODE_TYPE_TELEVISION ) {
            return UiModeType.TV
        } else if(getModeType() == Configuration.UI_MODE_TYPE_WATCH ) {
            return UiModeType.WATCH
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getModeType() == Configuration.UI_MODE_TYPE_VR_HEADSET) {
            return UiModeType.VR
        }else if( isLikelyTelevision() ) {
            return UiModeType.TV
        }else if( getModeType() == Configuration.UI_MODE_TYPE_NORMAL ) {
            // The NORMAL branch and the final else give the same result. Any mode type not listed
            // above is also classified by isPhone alone.
            if(isPhone()){  return UiModeType.Phone } else { return UiModeType.TABLET }
        }else {
            if(isPhone()){  return UiModeType.Phone } else { return UiModeType.TABLET }
        }
    }

    /**
     * Reduces the detailed type to the three layouts the app uses. TV stays TV, and appliance,
     * car, desk, watch and VR devices become Phone or TABLET according to isPhone.
     */
    fun getAppUiModeType(): UiModeType {
        when(getUiModeType()){
            UiModeType.TV -> {
                return UiModeType.TV
            }
            else -> {
                if(isPhone()){  return UiModeType.Phone } else { return UiModeType.TABLET}
            }
        }
    }

    /**
     * Reads the boolean resource for the current configuration. A device is a phone only when that
     * resource is false.
     */
    fun isPhone(): Boolean {
        return !context().resources.getBoolean(R.bool.isTablet )
    }

    /**
     * Three checks in order, each able to return true on its own: the leanback feature, the
     * television feature found in the full feature list, and a hardware pattern.
     */
    private fun isLikelyTelevision():Boolean {
        val packageManager = context().packageManager
        val hasLeanBackSystemFeature = packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
        if( hasLeanBackSystemFeature ){
            return true
        }

        // Scans the feature list instead of calling hasSystemFeature.
        val hasTVHardwareSystemFeature = isFeatureAvailable(PackageManager.FEATURE_TELEVISION)
        if( hasTVHardwareSystemFeature ){
            return true
        }

        // No battery, USB host and ethernet but no touchscreen: most likely a TV box
        val catchAllLikelyCase = isBatteryAbsent() && packageManager.hasSystemFeature(PackageManager.FEATURE_USB_HOST)
                && packageManager.hasSystemFeature(PackageManager.FEATURE_ETHERNET)
                && !packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN)
        if( catchAllLikelyCase ) {
            return true
        }

        return false
    }

    /**
     * Walks systemAvailableFeatures and compares names exactly. Entries with a null name, which
     * FeatureInfo uses for OpenGL ES version records, are skipped.
     */
    private fun isFeatureAvailable(feature: String): Boolean {
        val packageManager = context().packageManager
        val featuresInfo = packageManager.systemAvailableFeatures
        for (fi in featuresInfo) {
            if (fi.name != null && fi.name == feature) {
                return true
            }
        }
        return false
    }

    /**
     * Counts as absent only when BatteryManager exists and reports a capacity of exactly 0. A
     * missing BatteryManager, or any other reading, counts as a battery being present, which keeps
     * the TV catch-all from firing.
     */
    private fun isBatteryAbsent():Boolean{
        val batteryManager : BatteryManager? = context().getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
        return batteryManager != null && batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) == 0
    }

    /**
     * Always the application context, so no activity theme applies here. Theme attributes must go
     * through the methods that take a Context.
     */
    private fun context(): Context {
         return App.applicationContext()
    }
}
