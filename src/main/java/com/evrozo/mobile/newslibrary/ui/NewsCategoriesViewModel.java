/*
 * Builds the list of news categories shown to the user from news metadata. The metadata comes from
 * a shared cache or, while that cache is empty, from the repository, and is stored back into the
 * cache. Each category id is looked up in the configured name map for the selected language, and
 * its name is title-cased. Results arrive as success or error resources on a new LiveData for each
 * request.
 */
package com.evrozo.mobile.newslibrary.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.news.NewsMeta;

import app.auth.session.ConfigManager;
import app.core.livedata.Resource;
import app.news.ui.NewsCategory;
import app.news.ui.NewsMetaCache;
import app.news.ui.NewsRepository;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class NewsCategoriesViewModel extends ViewModel {
    private final NewsRepository newsRepository;
    private final ConfigManager appConfig;
    private final NewsMetaCache newsMetaHolder;
    private final SelectedLanguageProperty languageProperty;

    public NewsCategoriesViewModel(NewsRepository newsRepository, ConfigManager appConfig, SelectedLanguageProperty languageProperty, NewsMetaCache newsMetaHolder) {
        this.newsRepository = newsRepository;
        this.appConfig = appConfig;
        this.newsMetaHolder = newsMetaHolder;
        this.languageProperty = languageProperty;
    }

    /**
     * Keeps the metadata's category order and drops ids with no configured name; ids [eco, tech]
     * with names {eco: GLOBAL ECONOMY} give one entry, eco named Global Economy.
     */
    private List<NewsCategory> buildCategories(NewsMeta newsMeta) {
        LinkedHashMap<String, String> categories = new LinkedHashMap<>();
        List<NewsCategory> result = new ArrayList<>();
        // Without the app config or its K004 section there is no name map, so the result is an
        // empty list.
        if (appConfig.getAppConfig() == null || appConfig.getAppConfig().getK004() == null) return result;
        // Turkish picks the Turkish map; any other language uses the English one.
        if (languageProperty.getValue().equals(SelectedLanguageProperty.Language.TR))
            categories.putAll(appConfig.getAppConfig().getK004().getTr().getCategories());
        else
            categories.putAll(appConfig.getAppConfig().getK004().getEn().getCategories());
        for (String category : newsMeta.getCategories()) {
            String name = categories.get(category);
            if (name == null) continue;
            result.add(new NewsCategory(category, formatCategoryName(name)));
        }
        return result;
    }

    /**
     * Upper-cases the first character of each space-separated word, lower-cases the rest and joins
     * the words with single spaces, so WORLD news becomes World News.
     */
    private String formatCategoryName(String category) {
        String[] strings = category.split(" ");
        if (strings.length == 1)
            return String.format("%s%s", strings[0].substring(0, 1).toUpperCase(), strings[0].substring(1).toLowerCase());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < strings.length; i++) {
            String formattedCategory = String.format("%s%s", strings[i].substring(0, 1).toUpperCase(), strings[i].substring(1).toLowerCase());
            if (i != strings.length - 1)
                sb.append(String.format("%s ", formattedCategory));
            else
                sb.append(formattedCategory);
        }
        return sb.toString();
    }

    /**
     * Each call returns a new LiveData, so earlier observers get nothing from later calls; no
     * loading state is ever posted.
     */
    public LiveData<Resource<List<NewsCategory>>> getCategoriesLiveData() {
        androidx.lifecycle.MutableLiveData<Resource<List<NewsCategory>>> liveData = new androidx.lifecycle.MutableLiveData<>();
        if (newsMetaHolder.getValue() != null) {
            liveData.postValue(Resource.success(buildCategories(newsMetaHolder.getValue())));
        } else {
            newsRepository.fetchNewsMeta(new ResponseListener<NewsMeta>() {
                @Override
                public void onSuccess(NewsMeta newsMeta) {
                    // Caching first means later calls reuse this metadata instead of fetching
                    // again.
                    newsMetaHolder.setValue(newsMeta);
                    liveData.postValue(Resource.success(buildCategories(newsMeta)));
                }

                @Override
                public void onFail(String s, Throwable throwable) {
                    liveData.postValue(Resource.error(s, throwable));
                }
            });
        }

        return liveData;
    }
}
