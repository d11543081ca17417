/*
 * Holds the ordered head-angle targets to capture, each with a label, a captured result and a
 * photo; currentIndex marks the next target to fill.
 */
package com.bridelor.facerecognition.uihelper.template;

import camera.frame.FaceResult;

import android.graphics.Bitmap;

import java.util.ArrayList;

public final class TemplateSet {

    final public class Point3D {
        public Point3D(float ex,float ey){
            x= ex;
            y= ey;
            z= 0f;
        }
        public final float x, y, z;
    }



    final public class TemplateEntry {
        public TemplateEntry(Point3D offset){
            this.offset=offset;
        }
        public String label = "0";
        public FaceResult template;
        public final Point3D offset;
        public Bitmap photo;
    }

    final public ArrayList<TemplateEntry> entries = new ArrayList<TemplateEntry>();
    public  int currentIndex=0;
    public final void addEntry(float dx,float dy,String label){
        TemplateEntry e =new TemplateEntry(new Point3D(dx,dy));
        e.label= label;
        entries.add(e);
    }

    final private int s =20;
    final private int m =0;
    /**
     * Five targets: centre first, then ±20 on the first angle, then ±20 on the second. Labels "0"
     * to "4" are later parsed as integers by uploadTemplate.
     */
    public TemplateSet(){
        addEntry(m,m,"0");
        addEntry(s,m,"1");
        addEntry(-s,m,"2");
        addEntry(m,s,"3");
        addEntry(m,-s,"4");
    }
}
