/*
 * Plain enum with no values attached; only names and ordinals distinguish the constants.
 */
package app.trading.codes;

public enum ReasonCode {
    ASY,
    OTR,
    ACN,
    CHC,
    EQP,
    WRF,
    GIP,
    SIP,
    TRB,
    BCF,
    BCD,
    RBF,
    COR,
    MCO
}
