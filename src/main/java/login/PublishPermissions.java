/*
 * Set preloaded with three permission names; as a HashSet, it ignores a name that is added again.
 */
package login;

import java.util.HashSet;

public final class PublishPermissions extends HashSet<String> {
  public PublishPermissions() {
    add("ads_management");
    add("create_event");
    add("rsvp_event");
  }
}
