/*
 * A name paired with a URL, both null by default and Serializable.
 */
package com.zenlebex.service.model;

import java.io.Serializable;

public final class Term implements Serializable {

  public final String name;
  public final String url;

  public Term() {
    this.name = null;
    this.url = null;
  }

}
