/*
 * Immutable value of a taxonomy version, model version and topic code, with equality over all
 * three fields, a matching hash and a readable toString.
 */
package unnamed;

public final class Topic {
    public final long modelVersion;
    public final int topicCode;
    public final long taxonomyVersion;

    /**
     * Parameters run taxonomy, model, code, unlike the field declaration order.
     */
    public Topic(long taxonomyVersion, long modelVersion, int topicCode) {
        this.taxonomyVersion = taxonomyVersion;
        this.modelVersion = modelVersion;
        this.topicCode = topicCode;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Topic) {
            Topic topic = (Topic) obj;
            return this.taxonomyVersion == topic.taxonomyVersion && this.modelVersion == topic.modelVersion && this.topicCode == topic.topicCode;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        long j = this.taxonomyVersion;
        // Each long is folded into an int by XORing its high and low 32 bits; e.g. taxonomy 1,
        // model 2, code 3 gives (1*31+2)*31+3 = 1026.
        int i = (int) (j ^ (j >>> 32));
        long j2 = this.modelVersion;
        return (((i * 31) + ((int) (j2 ^ (j2 >>> 32)))) * 31) + this.topicCode;
    }

    @Override // java.lang.Object
    public final String toString() {
        // Labels the three fields in constructor order after a "Topic { " prefix.
        return StringConcat.concat("Topic { ",
                StringUtil.appendField(StringBuilders.newBuilder("TaxonomyVersion=").append(this.taxonomyVersion)
                        .append(", ModelVersion=").append(this.modelVersion).append(", TopicCode="), this.topicCode, " }"));
    }
}
