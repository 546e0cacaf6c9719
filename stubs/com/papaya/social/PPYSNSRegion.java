// Stand-in for the Papaya social SDK: the social-network region named in the settings.
package com.papaya.social;

public enum PPYSNSRegion
{
	GLOBAL
}
