// Stand-in for the StartApp ad preferences: empty.
package com.startapp.android.publish.model;

public class AdPreferences {
}
