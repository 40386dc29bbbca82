package app.format;

import app.nav.ClientIdentity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;

public class NumberFormatter {

    /**
     * DecimalFormat is not thread safe, so each thread gets its own instance. Settings from
     * earlier calls stay on it until they are overwritten.
     */
    private static final ThreadLocal<DecimalFormat> decimalFormats = new ThreadLocal<DecimalFormat>() {
        @Override
        protected DecimalFormat initialValue() {
            return new DecimalFormat();
        }
    };
    private final ClientIdentity config;
    private String negativePrefix = "-";
    private String positivePrefix = "";

    public NumberFormatter(ClientIdentity config) {
        this.config = config;
    }

    /**
     * String değeri sayıya çevirir. Çevrilemezse defaultValue döner.
     *
     * @param toParse
     * @param decimal
     */
    public double parseDouble(String toParse, int decimal, double defaultValue) {
        // The fraction limits and prefixes stay on this thread's shared instance after the call.
        DecimalFormat f = getDecimalFormat();
        f.setMinimumFractionDigits(decimal);
        f.setMaximumFractionDigits(decimal);
        f.setPositivePrefix(this.positivePrefix);
        f.setNegativePrefix(this.negativePrefix);
        try {
            double d = f.parse(toParse).doubleValue();
            // The value is formatted to `decimal` digits and parsed again, which rounds it: with
            // '.' as decimal separator, "1.236" and 2 give 1.24.
            return f.parse(formatFixed(d, decimal)).doubleValue();
        } catch (ParseException e) {
        }
        return defaultValue;
    }

    public int parseInt(String toParse, int defaultValue) {
        DecimalFormat f = getDecimalFormat();
        f.setPositivePrefix(this.positivePrefix);
        f.setNegativePrefix(this.negativePrefix);
        try {
            // The fraction is truncated, so "12.9" gives 12.
            return f.parse(toParse).intValue();
        } catch (ParseException e) {
        }
        return defaultValue;
    }

    public String formatFixed(double d, int decimal) {
        return formatWithGrouping(d, decimal, true);
    }

    public String formatWithGrouping(double d, int decimal, boolean grouping) {
        DecimalFormat f = getDecimalFormat();
        f.setGroupingUsed(grouping);
        f.setMinimumFractionDigits(decimal);
        f.setMaximumFractionDigits(decimal);
        f.setPositivePrefix(this.positivePrefix);
        f.setNegativePrefix(this.negativePrefix);
        String formatted = f.format(d);
        f.setGroupingUsed(true); // Paylaşılan format nesnesinde grouping varsayılana döner.
        return formatted;
    }

    public DecimalFormat getDecimalFormat() {
        DecimalFormat d = decimalFormats.get();
        // Symbols are rebuilt from config on every call, so a change in separators takes effect at
        // once. Only the first character is used, and an empty separator string throws
        // StringIndexOutOfBoundsException.
        DecimalFormatSymbols s = new DecimalFormatSymbols();
        s.setDecimalSeparator(config.getDecimalSeparator().charAt(0));
        s.setGroupingSeparator(config.getGroupSeparator().charAt(0));
        d.setDecimalFormatSymbols(s);
        return d;
    }

    public String formatPercent(double d, int decimal) {
        // The percent sign comes before the number: 12.5 with 2 digits and ',' as decimal
        // separator gives "%12,50".
        return String.format("%s%s", "%", formatFixed(d, decimal));
    }

    /**
     * Developer Note: "formatCompact"-{gelen double değeri UI için formatlamaktadır.}
     * Double tipindeki değeri decimal yerine, idari para olarak birimleriyle formatlar şekilde döndüren metottur.
     *
     * @param d            Double tipinde formatlanacak sayıyı alır.
     * @param fixed        Decimal formatlar üzerinde kullanılabilir. Gösterilmek istenen basamak sayısı.
     * @param compactFixed Sayı 1.000.000 seviyesinden büyük olursa, MN birimine çevirmektedir. Bu çevrilme sonrası işlem için, decimal basamak sayısıdır.
     *                     Bu değer, eğer config.getTimeout() değeri -1 dışında bir setting ile set edilmiş ise; config.getTimeout() değeri alınır \ ve
     *                     manuel olarak girilmiş bu alan atlanır.
     * Example: Örneğin karlılık gibi, büyük basamaklı veri değerleri saklandığı için, eğer 1.000.000 lik bir değerin altında (1m < x) alt basamakları
     * önemliyse bu değer özellikle set edilmelidir.
     **/

    public String formatCompact(double d, int fixed, int compactFixed) {

        // Whenever config.getTimeout() is not -1, it replaces the compactFixed argument.
        if (config.getTimeout() != -1)
            compactFixed = config.getTimeout();

        // When config is not ready, the value is always printed in full with `fixed` digits.
        if (config.isReady()) {

            double absValue = Math.abs(d);

            String formatStr = "";
            // Values below one million keep their sign here and are formatted with `fixed` digits.
            double sv = d;
            if (absValue >= 1000000 && absValue < 1000000000) {
                formatStr = "Mn";
                sv = absValue / 1000000;
            } else if (absValue >= 1000000000) {

                formatStr = "Bn";

                if (config.isSendEnabled()) {
                    formatStr = "Mr";
                }

                // From one billion up, the suffix is "Bn", or "Mr" when sending is enabled.
                sv = absValue / 1000000000;
            }

            // sv holds the absolute value for scaled numbers, so the minus sign is added by hand.
            // With '.' as separator, -2500000 and compactFixed 1 give "-2.5 Mn".
            if (formatStr.isEmpty()) return formatFixed(sv, fixed);
            else if (d < 0)
                return String.format("%s%s %s", "-", formatFixed(sv, compactFixed), formatStr);
            return String.format("%s %s", formatFixed(sv, compactFixed), formatStr);
        }
        return formatFixed(d, fixed);
    }
}
