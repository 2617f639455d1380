package com.brametor.whatsappvideo.downloadmanager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Resolves a link into a MyFile. FileDirector runs process(); getFile() then gives the result.
 */
public abstract class FileBuilder {

    public abstract MyFile getFile();

    public abstract void process();

    /**
     * Returns the given group of the first match of pattern in text, or "" when nothing matches.
     */
    public String matchGroup1(String pattern, String text, int group) {
        Matcher matcher = Pattern.compile(pattern).matcher(text);
        if (matcher.find()) {
            return matcher.group(group);
        }
        return "";
    }

}
