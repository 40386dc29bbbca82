/*
 * Names the initialization steps; declaration order fixes ordinals and values() order.
 */
package com.belmenex.dumrul.rest.models.exception;

public enum InitializationStep {
    GET_DISCOVERY, GET_TOKEN, GET_TOPACH, GET_MARKET_CATEGORIES, GET_SYMBOL_LIST,
    GET_EXCHANGES, GET_MARKETS, GET_VIOP_MARKETS, GET_MEMBERS, GET_NEWS_META,
    GET_SECTORS
}
