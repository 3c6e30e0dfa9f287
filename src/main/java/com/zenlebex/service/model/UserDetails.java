/*
 * Plain holder for the logged-in user's data, with nested types for gender, marketing segments and
 * the analytics id.
 */
package com.zenlebex.service.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.basket3.EnumTypeAdapterFactory;

/**
 * The logged-in user as user/details returns it: contact data, newsletter subscriptions, the
 * marketing segments and the analytics id.
 */
public class UserDetails {

    public enum Gender {
        FEMALE, MALE, @EnumTypeAdapterFactory.DefaultEnum UNKNOWN
    }

    public static class Segments {
        public String customerState;
        public String membershipType;
    }

    public static class Analytics {
        public String userId;
    }

    public String subscriberKey;
    public String email;
    /**
     * Because of these initialisers a new instance has gender UNKNOWN, an empty subscription list
     * and non-null segments and analytics objects.
     */
    public Gender gender = Gender.UNKNOWN;
    public String givenName;
    public String familyName;
    public Date birthDate;
    public String country;
    public String invitationLink;
    public List<String> newsletterSubscriptions = new ArrayList<>();
    public Segments segments = new Segments();
    public Analytics analytics = new Analytics();
}
