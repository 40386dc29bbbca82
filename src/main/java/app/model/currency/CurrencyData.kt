/*
 * Holds one currency quote that Gson parses from JSON with upper-case keys, and derives a short
 * code and a display description from the symbol.
 */
package app.model.currency

import com.google.gson.annotations.SerializedName

data class CurrencyData(
    @SerializedName("SEMBOL")
    val symbol: String,
    @SerializedName("ALIS")
    val buy: Double,
    @SerializedName("SATIS")
    val ask: Double,
    @SerializedName("KAPANIS")
    val closingPrice: Double,
    @SerializedName("ACIKLAMA")
    val desc: String,
    @SerializedName("TARIH")
    val date: String,
    @SerializedName("GUNLUKYUZDE")
    val dailyPercent: Double
) {

    /**
     * Drops the first three characters, so "ABCXYZ" gives "XYZ". Symbols shorter than six
     * characters give an empty code, and fullDescription then ends in "()".
     */
    val code: String
        get() = if (symbol.length >= 6) symbol.substring(3) else ""

    val fullDescription: String
        get() = "$desc ($code)"

}
