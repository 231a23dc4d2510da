/*
 * Copies the launching Intent's "title", "depId" and "sysDepartInfo" extras into the matching
 * fields of an AddressBookChildActivity. The activity's onCreate triggers this through ARouter's
 * inject, and that call must come before those fields are read.
 */
package com.prinetor.hxlx.ui.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.prinetor.hxlx.ui.home.model.SysDepartInfo;

public class AddressBookChildActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        // The serialization service is fetched on each inject, but none of the three extras here
        // go through it.
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AddressBookChildActivity substitute = (AddressBookChildActivity)target;
        substitute.title = substitute.getIntent().getStringExtra("title");
        substitute.depId = substitute.getIntent().getStringExtra("depId");
        // A missing extra leaves the field null; the activity checks sysDepartInfo for null before
        // using it.
        substitute.sysDepartInfo = (SysDepartInfo) substitute.getIntent().getSerializableExtra("sysDepartInfo");
    }
}
