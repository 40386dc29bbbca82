package com.belmenex.bridgemodule.data.models.login.account;

import java.io.Serializable;

/** The IBAN block of AccountIDExtended; nothing reads its fields. */
public class IBAN implements Serializable {
}
