package com.belmenex.dumrul;

/** Gets a new market data token when the current one is rejected; null when it cannot. */
public interface TokenRefresher {

    String refreshToken();
}
