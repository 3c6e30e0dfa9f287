/*
 * Groups pagination, stats and a serverTime that defaults to the creation time.
 */
package com.zenlebex.service.model;

import java.util.Date;

public class Meta {

    public final Pagination page = null;

    public final Date serverTime = new Date();

    public final Stats stats = null;
}
