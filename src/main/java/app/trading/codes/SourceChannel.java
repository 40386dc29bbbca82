/*
 * Enumerates source channels by integer id and stores each id as a decimal string returned by
 * getStringValue. The ids are not contiguous: 24 and 48 to 61 are absent, so a constant's ordinal
 * differs from its id after 23.
 */
package app.trading.codes;

public enum SourceChannel
{
    /**
     * Ids 0 to 23 match their ordinals, but from the id-25 constant onward ordinal and id diverge:
     * id 25 sits at ordinal 24 and id 62 at ordinal 47, so ordinal() cannot stand in for the id.
     */
    MTKBRSourceIDMatriksTrader(0),
    MTKBRSourceIDIphone(1),
    MTKBRSourceIDAndroid(2),
    MTKBRSourceIDIpad(3),
    MTKBRSourceIDBB(4),
    MTKBRSourceIDJava(5),
    MTKBRSourceIDInternetBranch(6),
    MTKBRSourceIDRMS(7),
    MTKBRSourceIDOMS(8),
    MTKBRSourceIDeTrader(9),
    MTKBRSourceIDViopApiPricingService(10),
    MTKBRSourceIDeBroker(11),
    MTKBRSourceIDInstitutionTransactionTerminal(12),
    MTKBRSourceIDCallCenter(13),
    MTKBRSourceIDAndroidTablet(14),
    MTKBRSourceIDWindowsPhone(15),
    MTKBRSourceIDOtherChannels(16),
    MTKBRSourceIDMatriksMatriksAutomaticOrder(17),
    MTKBRSourceIDForeksWebFX(18),
    MTKBRSourceIDInstitutionIphone(19),
    MTKBRSourceIDInstitutionIpad(20),
    MTKBRSourceIDInstitutionAnroid(21),
    MTKBRSourceIDInstitutionAnroidTablet(22),
    MTKBRSourceIDInstitutionWindowsPhone(23),
    MTKBRSourceIDForeksFxPlus(25),
    MTKBRSourceIDForeksWebFxPlus(26),
    MTKBRSourceIDForeksAndroid(27),
    MTKBRSourceIDForeksAndroidPad(28),
    MTKBRSourceIDForeksIphone(29),
    MTKBRSourceIDForeksIpad(30),
    MTKBRSourceIDForeksBB(31),
    MTKBRSourceIDForeksNokia(32),
    MTKBRSourceIDForeksWindowsPhone(33),
    MTKBRSourceIDForeksWindowsDesktop(34),
    MTKBRSourceIDArbitrageModule(35),
    MTKBRSourceIDMobileInternetBranch(36),
    MTKBRSourceIDDesktopInternetBranch(37),
    MTKBRSourceIDDirectFNIdealDesktop(38),
    MTKBRSourceIDDirectFNIdealMobile(39),
    MTKBRSourceIDHTML5ResponsiveClient(40),
    MTKBRSourceIDClientAPIVIPUsers(41),
    MTKBRSourceIDMatriksIQ(42),
    MTKBRSourceIDMatriksEnerji(43),
    MTKBRSourceIDDeutscheVarantiPhone(44),
    MTKBRSourceIDDeutscheVarantAndroidPhone(45),
    MTKBRSourceIDDeutscheVarantAndroidTablet(46),
    MTKBRSourceIDDeutscheVarantiPad(47),
    MTKBRSourceIDAktifTraderIphone(62),
    MTKBRSourceIDAktifTreaderAndroidPhone(63),
    MTKBRSourceIDMatriksMobilIQIphone(64),
    MTKBRSourceIDMatriksMobilIQAndroid(65);

    private final String stringValue;

    /**
     * The int is converted once at construction, so getStringValue returns the same string each
     * time, for example 10 becomes "10"; this enum offers no lookup from a code back to a
     * constant.
     */
    SourceChannel(int val) {
        this.stringValue = String.valueOf(val);
    }

    public String getStringValue() {
        return stringValue;
    }
}
