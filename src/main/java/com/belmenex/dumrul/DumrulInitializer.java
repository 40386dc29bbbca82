/*
 * Holds one instance of each of six Dumrul REST services. They are set once through the
 * package-private constructor and read back through package-private getters, so only code in this
 * package reaches them. DumrulInitializer_Factory builds this holder. DumrulManager_Factory gives
 * it to DumrulManager wrapped in a Lazy, so the holder and its services are resolved only when
 * first requested.
 */
package com.belmenex.dumrul;

import com.belmenex.dumrul.rest.services.AkdService;
import com.belmenex.dumrul.rest.services.DiscoveryService;
import com.belmenex.dumrul.rest.services.MemberService;
import com.belmenex.dumrul.rest.services.SectorService;
import com.belmenex.dumrul.rest.services.SymbolService;
import com.belmenex.dumrul.rest.services.TopachService;

/**
 * Class to provide access for all DumrulServices
 */
class DumrulInitializer {
	private DiscoveryService discoveryService;
	private TopachService topachService;
	private SymbolService symbolService;
	private AkdService akdService;
	private SectorService sectorService;
	private MemberService memberService;


    /**
     * Arguments are stored exactly as given, with no null checks, so a getter returns null if its
     * service was passed as null.
     */
    DumrulInitializer(DiscoveryService discoveryService, TopachService topachService, SymbolService symbolService, AkdService akdService, SectorService sectorService, MemberService memberService) {
	    this.discoveryService = discoveryService;
	    this.topachService = topachService;
	    this.symbolService = symbolService;
	    this.akdService = akdService;
	    this.sectorService = sectorService;
	    this.memberService = memberService;
    }

	AkdService getAkdService() {
		return akdService;
    }

	DiscoveryService getDiscoveryService() {
		return discoveryService;
	}

	MemberService getMemberService() {
		return memberService;
	}

	SectorService getSectorService() {
		return sectorService;
	}

	SymbolService getSymbolService() {
		return symbolService;
	}

	TopachService getTopachService() {
		return topachService;
	}

}
