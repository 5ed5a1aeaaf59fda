// Stand-in for com.mojang.blaze3d.vertex.DefaultVertexFormat: members the mod calls, written from its calls.
package com.mojang.blaze3d.vertex;

/** The vertex layouts the mod names. */
public class DefaultVertexFormat {
    public static final VertexFormat f_85811_ = new VertexFormat("BLOCK");
    public static final VertexFormat f_85812_ = new VertexFormat("NEW_ENTITY");
    public static final VertexFormat f_85815_ = new VertexFormat("POSITION_COLOR");
    public static final VertexFormat f_85817_ = new VertexFormat("POSITION_TEX");
    public static final VertexFormat f_85819_ = new VertexFormat("POSITION_TEX_COLOR");
}
