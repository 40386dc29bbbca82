package com.evrozo.mobile.mtxbussinessinteractions.data;

/** Asks for a company's logo; the file on the icon host is the code followed by "Logo@3x.png". */
public class GetCompanyLogoRequest {
    private final String code;

    public GetCompanyLogoRequest(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getImageFileName() {
        return code + "Logo@3x.png";
    }
}
