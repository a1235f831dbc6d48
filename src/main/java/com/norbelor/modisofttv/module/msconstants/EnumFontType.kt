/*
 * Font faces the display can use, grouped by family, with each family's style variants listed
 * together.
 */
package com.norbelor.modisofttv.module.msconstants

enum class EnumFontType {
    /**
     * Albert Sans has eight weights and styles, unlike the four-member groups below.
     */
    AlbertSansRegular,
    AlbertSansItalic,
    AlbertSansMedium,
    AlbertSansSemiBold,
    AlbertSansBold,
    AlbertSansBoldItalic,
    AlbertSansExtraBold,
    AlbertSansBlack,

    /**
     * From here on, each family has regular, italic, bold and bold italic members.
     */
    Arial,
    ArialItalic,
    ArialBold,
    ArialBoldItalic,

    CourierNew,
    CourierNewItalic,
    CourierNewBold,
    CourierNewBoldItalic,

    GenevaNormal,
    GenevaNormalItalic,
    GenevaBold,
    GenevaBoldItalic,

    Georgia,
    GeorgiaItalic,
    GeorgiaBold,
    GeorgiaBoldItalic,

    /**
     * Helvetica names its slanted styles Oblique rather than Italic.
     */
    Helvetica,
    HelveticaOblique,
    HelveticaBold,
    HelveticaBoldOblique,

    Tahoma,
    TahomaItalic,
    TahomaBold,
    TahomaBoldItalic,

    TimesNewRoman,
    TimesNewRomanItalic,
    TimesNewRomanBold,
    TimesNewRomanBoldItalic,


    TrebuchetMS,
    TrebuchetMSItalic,
    TrebuchetMSBold,
    TrebuchetMSBoldItalic,

    Verdana,
    VerdanaItalic,
    VerdanaBold,
    VerdanaBoldItalic





}
