/*
 * Dagger factory that creates a DumrulInitializer from six service providers. The constructor only
 * stores the providers, and nothing is resolved until get() is called. Each get() asks every
 * provider once and passes the six services to newInstance in constructor order. create mirrors
 * the constructor for use from generated component code. newInstance lets callers that already
 * hold the services build the initializer directly.
 */
package com.belmenex.dumrul;

import com.belmenex.dumrul.rest.services.AkdService;
import com.belmenex.dumrul.rest.services.DiscoveryService;
import com.belmenex.dumrul.rest.services.MemberService;
import com.belmenex.dumrul.rest.services.SectorService;
import com.belmenex.dumrul.rest.services.SymbolService;
import com.belmenex.dumrul.rest.services.TopachService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DumrulInitializer_Factory implements Factory<DumrulInitializer> {
  private final Provider<DiscoveryService> discoveryServiceProvider;

  private final Provider<TopachService> topachServiceProvider;

  private final Provider<SymbolService> symbolServiceProvider;

  private final Provider<AkdService> akdServiceProvider;

  private final Provider<SectorService> sectorServiceProvider;

  private final Provider<MemberService> memberServiceProvider;

  public DumrulInitializer_Factory(Provider<DiscoveryService> discoveryServiceProvider,
      Provider<TopachService> topachServiceProvider,
      Provider<SymbolService> symbolServiceProvider, Provider<AkdService> akdServiceProvider,
      Provider<SectorService> sectorServiceProvider,
      Provider<MemberService> memberServiceProvider) {
    this.discoveryServiceProvider = discoveryServiceProvider;
    this.topachServiceProvider = topachServiceProvider;
    this.symbolServiceProvider = symbolServiceProvider;
    this.akdServiceProvider = akdServiceProvider;
    this.sectorServiceProvider = sectorServiceProvider;
    this.memberServiceProvider = memberServiceProvider;
  }

  @Override
  public DumrulInitializer get() {
    // Argument order matches the DumrulInitializer constructor: discovery, topach, symbol, akd,
    // sector, member. Because every parameter type differs, a misordered call would fail to
    // compile rather than mix up services.
    return newInstance(discoveryServiceProvider.get(), topachServiceProvider.get(), symbolServiceProvider.get(), akdServiceProvider.get(), sectorServiceProvider.get(), memberServiceProvider.get());
  }

  public static DumrulInitializer_Factory create(
      Provider<DiscoveryService> discoveryServiceProvider,
      Provider<TopachService> topachServiceProvider,
      Provider<SymbolService> symbolServiceProvider, Provider<AkdService> akdServiceProvider,
      Provider<SectorService> sectorServiceProvider,
      Provider<MemberService> memberServiceProvider) {
    return new DumrulInitializer_Factory(discoveryServiceProvider, topachServiceProvider, symbolServiceProvider, akdServiceProvider, sectorServiceProvider, memberServiceProvider);
  }

  public static DumrulInitializer newInstance(DiscoveryService discoveryService,
      TopachService topachService, SymbolService symbolService, AkdService akdService,
      SectorService sectorService, MemberService memberService) {
    // Bypasses the providers entirely, so the caller supplies every service itself.
    return new DumrulInitializer(discoveryService, topachService, symbolService, akdService, sectorService, memberService);
  }
}
