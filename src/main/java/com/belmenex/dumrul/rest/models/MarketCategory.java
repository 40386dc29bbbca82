/*
 * In-memory tree node for grouping markets. Each category has two titles, a URL path, a symbol
 * list, child categories and an optional parent link. Children and parent are set separately, so
 * linking both directions is left to the caller. No database or JSON annotations are used.
 */
package com.belmenex.dumrul.rest.models;

import java.util.ArrayList;
import java.util.List;

public class MarketCategory
{
    private String desc = "";

    private String descTr = "";

    private MarketCategory parentMarketCategory;

    /**
     * The constructor starts this as an empty list, while symbolList stays null until set.
     */
    private List<MarketCategory> subCategory;

    private List<String> symbolList;

    private String urlPath = "";

    public String getDesc()
    {
        return desc;
    }

    public String getDescTr()
    {
        return descTr;
    }

    public MarketCategory getParentMarketCategory()
    {
        return parentMarketCategory;
    }

    public List<MarketCategory> getSubCategory()
    {
        return subCategory;
    }

    public List<String> getSymbolList()
    {
        return symbolList;
    }

    /**
     * Case-sensitive exact match, so only TR picks descTr, while tr or null falls back to desc.
     */
    public String getTitle( String languageCode )
    {
        if ( "TR".equals( languageCode ) )
        {
            return descTr;
        }
        else
        {
            return desc;
        }
    }

    public String getUrlPath()
    {
        return urlPath;
    }

    public void setDesc( String desc )
    {
        this.desc = desc;
    }

    public void setDescTr( String descTr )
    {
        this.descTr = descTr;
    }

    public void setParentMarketCategory( MarketCategory parentMarketCategory )
    {
        this.parentMarketCategory = parentMarketCategory;
    }

    public void setSubCategory( List<MarketCategory> subCategory )
    {
        this.subCategory = subCategory;
    }

    public void setSymbolList( List<String> symbolList )
    {
        this.symbolList = symbolList;
    }

    public void setUrlPath( String urlPath )
    {
        this.urlPath = urlPath;
    }


    @Override
    public String toString()
    {
        // e.g. desc Stocks and urlPath /stocks print as Stocks -- /stocks.
        return desc + " -- " + urlPath;
    }

    private boolean isAnalysisCategory = false;

    public boolean isAnalysisCategory()
    {
        return isAnalysisCategory;
    }

    public void setAnalysisCategory(boolean analysisCategory)
    {
        isAnalysisCategory = analysisCategory;
    }

    public MarketCategory()
    {
        // descTr keeps its empty initializer, and parentMarketCategory and symbolList start null.
        subCategory = new ArrayList<>();
        desc = "";
        urlPath = "";
    }
}
