package com.belmenex.cmsuilibrary.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.lifecycle.LiveData;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.content.service.ContentServiceFactory;
import app.core.livedata.Resource;
import app.logging.CompositeLogger;
import app.model.content.ContentEntry;
import app.network.client.RetrofitClient;
import com.evrozo.mobileiq.network.tagging.CmsRequestTagger;
import stubs.cms.CmsServer;

/**
 * CMS list of a dynamic-menu CMS item: the category's contents through ContentViewModel and the
 * app's ContentService (the CMS Retrofit client) from the CMS stand-in, in the category's order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContentViewModelTest {

    @BeforeClass
    public static void startCms() {
        CmsServer.start();
    }

    @AfterClass
    public static void stopCms() {
        CmsServer.stop();
    }

    @Test
    public void categoryListComesFromTheCmsService() throws Exception {
        ContentViewModel viewModel = new ContentViewModel();
        ContentViewModelInjector.injectService(viewModel,
                ContentServiceFactory.newInstance(RetrofitClient.INSTANCE.getRetrofit(new CmsRequestTagger(new CompositeLogger()))));
        viewModel.setBaseUrl(CmsServer.url());

        // CmsUiView asks with the menu's category id (sub type) and corporation id.
        LiveData<Resource<List<ContentEntry>>> result = viewModel.loadContent("12", "1");
        for (int i = 0; i < 500 && result.getValue() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }

        List<String> names = new ArrayList<>();
        for (ContentEntry entry : result.getValue().data) {
            names.add(entry.getContentItem().getContentName());
        }
        assertEquals(List.of("Piyasa Ozeti", "Haftalik Strateji", "Model Portfoy"), names);
    }
}
