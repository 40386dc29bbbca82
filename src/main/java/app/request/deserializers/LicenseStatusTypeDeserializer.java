package app.request.deserializers;

import com.belmenex.bridgemodule.models.response.licensemodel.LicenseList;

import h.b.b.j_2;
import h.b.b.k_2;
import h.b.b.l_2;
import h.b.b.p_2;

import java.lang.reflect.Type;

public class LicenseStatusTypeDeserializer implements k_2<LicenseList.LicenseStatusType> {

    @Override
    public LicenseList.LicenseStatusType deserialize(l_2 json, Type type, j_2 context)
            throws p_2 {
        // This reads json.x(), not json.k(); mapping unknown input is left entirely to getEnum.
        return LicenseList.LicenseStatusType.getEnum(json.x());
    }
}
