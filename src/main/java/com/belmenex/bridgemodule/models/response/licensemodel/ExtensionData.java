package com.belmenex.bridgemodule.models.response.licensemodel;

import java.io.Serializable;

/** The ExtensionData block of a licence row; nothing reads its fields. */
public class ExtensionData implements Serializable {
}
