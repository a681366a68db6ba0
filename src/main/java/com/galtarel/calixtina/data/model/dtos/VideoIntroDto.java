/*
 * Describes an intro video entry deserialized from JSON and exposes its video URL, image URL and
 * two checkbox flags. The accessors read only the nested toolset-meta tree (datos-del-video and
 * its four sub-objects), not the flat top-level list fields that carry the same keys. Each
 * accessor walks several levels of nested objects, and the flag accessors also read the first
 * element of a checked list, so every level must be present. Slider.mapper reads the public id and
 * the two URL getters to build a video slide.
 */
package com.galtarel.calixtina.data.model.dtos;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoIntroDto {

    /**
     * Public because Slider.mapper reads it directly.
     */
    public int id;
    private String date;
    private String date_gmt;
    private GuidBean guid;
    private String modified;
    private String modified_gmt;
    private String slug;
    private String status;
    private String type;
    private String link;
    private String template;
    /**
     * Gson fills this from the "toolset-meta" object; all four accessors below start here.
     */
    @SerializedName("toolset-meta")
    private ToolsetmetaBean toolsetmeta;
    private RestApiEnablerBean rest_api_enabler;
    /**
     * Flat copies of the custom fields as JSON arrays; none of this class's own methods read them.
     */
    @SerializedName("wpcf-video-intro")
    private List<String> wpcfvideointro;
    @SerializedName("wpcf-imagen-video-intro")
    private List<String> wpcfimagenvideointro;
    @SerializedName("wpcf-reproducir-video")
    private List<String> wpcfreproducirvideo;
    @SerializedName("wpcf-mantener-video-intro-home")
    private List<String> wpcfmantenervideointrohome;

    /**
     * Returns the raw string of the video-intro field. A null at toolsetmeta, datosdelvideo or
     * videointro throws NullPointerException.
     */
    public String getVideoUrl() {
        return toolsetmeta.datosdelvideo.videointro.raw;
    }

    /**
     * Follows the same path as getVideoUrl but through the imagen-video-intro object; Slider uses
     * the result as the slide image.
     */
    public String getImageUrl() {
        return toolsetmeta.datosdelvideo.imagenvideointro.raw;
    }

    /**
     * True only when the first checked entry is exactly "1". A null entry gives false because the
     * literal is the receiver of equals, while an empty or null list throws.
     */
    boolean isAutoPlay() {
        // get(0) looks only at the first checked value and ignores any later ones.
        return  "1".equals(toolsetmeta.datosdelvideo.reproducirvideo.checked.get(0));
    }

    /**
     * Applies the same test as isAutoPlay to the mantener-video-intro-home checkbox.
     */
    boolean showVideoInHome() {
        return  "1".equals(toolsetmeta.datosdelvideo.mantenervideointrohome.checked.get(0));
    }

    /**
     * Wrapper for the "toolset-meta" object; its only mapped member is the datos-del-video group.
     */
    public static class ToolsetmetaBean {

        @SerializedName("datos-del-video")
        private DatosdelvideoBean datosdelvideo;

        public DatosdelvideoBean getDatosdelvideo() {
            return datosdelvideo;
        }

        public void setDatosdelvideo(DatosdelvideoBean datosdelvideo) {
            this.datosdelvideo = datosdelvideo;
        }

        /**
         * Groups the four video settings; each hyphenated JSON key is mapped through
         * SerializedName.
         */
        public static class DatosdelvideoBean {

            @SerializedName("video-intro")
            private VideointroBean videointro;
            @SerializedName("imagen-video-intro")
            private ImagenvideointroBean imagenvideointro;
            @SerializedName("reproducir-video")
            private ReproducirvideoBean reproducirvideo;
            @SerializedName("mantener-video-intro-home")
            private MantenervideointrohomeBean mantenervideointrohome;

            public VideointroBean getVideointro() {
                return videointro;
            }

            public void setVideointro(VideointroBean videointro) {
                this.videointro = videointro;
            }

            public ImagenvideointroBean getImagenvideointro() {
                return imagenvideointro;
            }

            public void setImagenvideointro(ImagenvideointroBean imagenvideointro) {
                this.imagenvideointro = imagenvideointro;
            }

            public ReproducirvideoBean getReproducirvideo() {
                return reproducirvideo;
            }

            public void setReproducirvideo(ReproducirvideoBean reproducirvideo) {
                this.reproducirvideo = reproducirvideo;
            }

            public MantenervideointrohomeBean getMantenervideointrohome() {
                return mantenervideointrohome;
            }

            public void setMantenervideointrohome(MantenervideointrohomeBean mantenervideointrohome) {
                this.mantenervideointrohome = mantenervideointrohome;
            }

            /**
             * A media field whose raw string is what getVideoUrl returns. Its type and
             * attachment_id are mapped but not read by this class.
             */
            public static class VideointroBean {

                private String raw;
                private String type;
                private int attachment_id;

                public String getRaw() {
                    return raw;
                }

                public void setRaw(String raw) {
                    this.raw = raw;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public int getAttachment_id() {
                    return attachment_id;
                }

                public void setAttachment_id(int attachment_id) {
                    this.attachment_id = attachment_id;
                }
            }

            /**
             * Same shape as VideointroBean; its raw value is what getImageUrl returns.
             */
            public static class ImagenvideointroBean {

                private String type;
                private String raw;
                private int attachment_id;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getRaw() {
                    return raw;
                }

                public void setRaw(String raw) {
                    this.raw = raw;
                }

                public int getAttachment_id() {
                    return attachment_id;
                }

                public void setAttachment_id(int attachment_id) {
                    this.attachment_id = attachment_id;
                }
            }

            /**
             * A checkbox field whose checked list is what isAutoPlay inspects. Its raw and
             * formatted values are mapped but not read by this class.
             */
            public static class ReproducirvideoBean {

                private String type;
                /**
                 * Here raw is an object, not a string as in the media beans, so the two kinds of
                 * bean cannot be swapped.
                 */
                private RawBean raw;
                private String formatted;
                private List<String> checked;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public RawBean getRaw() {
                    return raw;
                }

                public void setRaw(RawBean raw) {
                    this.raw = raw;
                }

                public String getFormatted() {
                    return formatted;
                }

                public void setFormatted(String formatted) {
                    this.formatted = formatted;
                }

                public List<String> getChecked() {
                    return checked;
                }

                public void setChecked(List<String> checked) {
                    this.checked = checked;
                }

                /**
                 * Maps one option key that must match the JSON key character for character; a
                 * different key leaves the list null without any error.
                 */
                public static class RawBean {

                    @SerializedName("wpcf-fields-checkboxes-option-cf4c96f7e79132726424a249df389ffa-1")
                    private List<String> wpcffieldscheckboxesoptioncf4c96f7e79132726424a249df389ffa1;

                    public List<String> getWpcffieldscheckboxesoptioncf4c96f7e79132726424a249df389ffa1() {
                        return wpcffieldscheckboxesoptioncf4c96f7e79132726424a249df389ffa1;
                    }

                    public void setWpcffieldscheckboxesoptioncf4c96f7e79132726424a249df389ffa1(List<String> wpcffieldscheckboxesoptioncf4c96f7e79132726424a249df389ffa1) {
                        this.wpcffieldscheckboxesoptioncf4c96f7e79132726424a249df389ffa1 = wpcffieldscheckboxesoptioncf4c96f7e79132726424a249df389ffa1;
                    }
                }
            }

            /**
             * Same shape as ReproducirvideoBean, with checked read by showVideoInHome. It needs
             * its own raw type because its option key differs.
             */
            public static class MantenervideointrohomeBean {

                private String type;
                private RawBeanX raw;
                private String formatted;
                /**
                 * Must hold at least one element whenever showVideoInHome runs, since get(0) on an
                 * empty list throws IndexOutOfBoundsException.
                 */
                private List<String> checked;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public RawBeanX getRaw() {
                    return raw;
                }

                public void setRaw(RawBeanX raw) {
                    this.raw = raw;
                }

                public String getFormatted() {
                    return formatted;
                }

                public void setFormatted(String formatted) {
                    this.formatted = formatted;
                }

                public List<String> getChecked() {
                    return checked;
                }

                public void setChecked(List<String> checked) {
                    this.checked = checked;
                }

                /**
                 * As in RawBean, the serialized key must match the incoming JSON exactly for the
                 * list to be filled.
                 */
                public static class RawBeanX {

                    @SerializedName("wpcf-fields-checkboxes-option-f3fce364fded45f1d35d68772655a819-1")
                    private List<String> wpcffieldscheckboxesoptionf3fce364fded45f1d35d68772655a8191;

                    public List<String> getWpcffieldscheckboxesoptionf3fce364fded45f1d35d68772655a8191() {
                        return wpcffieldscheckboxesoptionf3fce364fded45f1d35d68772655a8191;
                    }

                    public void setWpcffieldscheckboxesoptionf3fce364fded45f1d35d68772655a8191(List<String> wpcffieldscheckboxesoptionf3fce364fded45f1d35d68772655a8191) {
                        this.wpcffieldscheckboxesoptionf3fce364fded45f1d35d68772655a8191 = wpcffieldscheckboxesoptionf3fce364fded45f1d35d68772655a8191;
                    }
                }
            }
        }
    }

    /**
     * Flat string versions of the four custom fields under rest_api_enabler; the accessors above
     * do not use them.
     */
    public static class RestApiEnablerBean {

        @SerializedName("wpcf-video-intro")
        private String wpcfvideointro;
        @SerializedName("wpcf-imagen-video-intro")
        private String wpcfimagenvideointro;
        @SerializedName("wpcf-reproducir-video")
        private String wpcfreproducirvideo;
        @SerializedName("wpcf-mantener-video-intro-home")
        private String wpcfmantenervideointrohome;

        public String getWpcfvideointro() {
            return wpcfvideointro;
        }

        public void setWpcfvideointro(String wpcfvideointro) {
            this.wpcfvideointro = wpcfvideointro;
        }

        public String getWpcfimagenvideointro() {
            return wpcfimagenvideointro;
        }

        public void setWpcfimagenvideointro(String wpcfimagenvideointro) {
            this.wpcfimagenvideointro = wpcfimagenvideointro;
        }

        public String getWpcfreproducirvideo() {
            return wpcfreproducirvideo;
        }

        public void setWpcfreproducirvideo(String wpcfreproducirvideo) {
            this.wpcfreproducirvideo = wpcfreproducirvideo;
        }

        public String getWpcfmantenervideointrohome() {
            return wpcfmantenervideointrohome;
        }

        public void setWpcfmantenervideointrohome(String wpcfmantenervideointrohome) {
            this.wpcfmantenervideointrohome = wpcfmantenervideointrohome;
        }
    }

    /**
     * Wrapper for the guid object, exposing its rendered string.
     */
    public static class GuidBean {

        private String rendered;

        public String getRendered() {
            return rendered;
        }

        public void setRendered(String rendered) {
            this.rendered = rendered;
        }
    }
}
