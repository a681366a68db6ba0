/*
 * Holds the data of one beacon: its display name, its description, the id of the place it belongs
 * to, audio and video URLs, and the major and minor numbers that identify it. Builder collects
 * these values through chained setters, and build passes them all to the constructor in one step.
 */
package com.galtarel.calixtina.data.model;

public class Beacon {

    public enum ContentType {
        AUDIO,
        VIDEO,
        IMAGE,
        URL
    }

    private String name;
    private String description;
    private int placeId;
    private String audioUrl;
    private String videoUrl;
    private int major;
    private int minor;

    public Beacon(String name, String description, int placeId, String audioUrl, String videoUrl, int major, int minor) {
        this.name = name;
        this.description = description;
        this.placeId = placeId;
        this.audioUrl = audioUrl;
        this.videoUrl = videoUrl;
        this.major = major;
        this.minor = minor;
    }

    /**
     * Any field left unset stays null for text and 0 for numbers. build does no checks and can be
     * called again to make another Beacon from the same values.
     */
    public static class Builder {

        private String name;
        private String description;
        private int placeId;
        private String audioUrl;
        private String videoUrl;
        private int major;
        private int minor;

        public Beacon.Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Beacon.Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Beacon.Builder setPlaceId(int placeId) {
            this.placeId = placeId;
            return this;
        }

        public Beacon.Builder setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
            return this;
        }

        public Beacon.Builder setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
            return this;
        }

        public Beacon.Builder setMajor(int major) {
            this.major = major;
            return this;
        }

        public Beacon.Builder setMinor(int minor) {
            this.minor = minor;
            return this;
        }

        public Beacon build() {
            // The argument order must match the constructor's parameters: name, description,
            // placeId, audioUrl, videoUrl, major, minor.
            return new Beacon(this.name,
                              this.description,
                              this.placeId,
                              this.audioUrl,
                              this.videoUrl,
                              this.major,
                              this.minor);
        }
    }
}
