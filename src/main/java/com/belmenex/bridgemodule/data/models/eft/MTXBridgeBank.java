package com.belmenex.bridgemodule.data.models.eft;

import java.io.Serializable;

/** One bank row of the EFT bank list; nothing reads its fields. */
public class MTXBridgeBank implements Serializable {
}
