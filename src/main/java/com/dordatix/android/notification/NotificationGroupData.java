/*
 * Holds one notification group as an id plus its children keyed by notification id, written by
 * Gson under the names groupId and children. The LinkedHashMap keeps insertion order, so the first
 * entry is the child added or re-added longest ago. The no-argument constructor leaves groupId
 * null.
 */
package com.dordatix.android.notification;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class NotificationGroupData {

    /**
     * NotificationHandler.getMaxGroupSize clamps a handler's configured group size to this upper
     * bound.
     */
    final static int MAX_GROUP_SIZE = 50;

    private final static String GROUP_ID_KEY = "groupId";
    private final static String GROUP_CHILDREN_KEY = "children";

    @SerializedName(GROUP_ID_KEY)
    private final String groupId;

    @SerializedName(GROUP_CHILDREN_KEY)
    private final Map<Integer, NotificationData> children;

    public NotificationGroupData(final @NonNull String groupId) {
        this.children = new LinkedHashMap<>();
        this.groupId = groupId;
    }

    public NotificationGroupData() {
        this.children = new LinkedHashMap<>();
        this.groupId = null;
    }

    public NotificationGroupData addChild(final @NonNull NotificationData childData) {
        final int notificationId = childData.getNotificationId();
        // Re-insert so the child moves to the end of the insertion order
        children.remove(notificationId);
        children.put(notificationId, childData);
        return this;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final NotificationGroupData that = (NotificationGroupData) obj;

        if (!children.equals(that.children)) return false;
        return groupId.equals(that.groupId);
    }

    @NonNull
    public Collection<NotificationData> getChildren() {
        return children.values();
    }

    @Nullable
    public NotificationData getOldestChild() {
        // Returns the first value in iteration order, or null when there are no children. For
        // example, adding children 1 and 2 and then 1 again makes 2 the oldest, because addChild
        // moves 1 to the end.
        for (final NotificationData child : children.values()) {
            return child;
        }
        return null;
    }

    public String getGroupId() {
        return groupId;
    }

    @Override
    public int hashCode() {
        int result = children.hashCode();
        result = 31 * result + groupId.hashCode();
        return result;
    }

    public boolean isEmpty() {
        return children.isEmpty();
    }

    public NotificationGroupData removeChild(final @NonNull NotificationData childData) {
        children.remove(childData.getNotificationId());
        return this;
    }

    public int size() {
        return children.size();
    }
}
