package com.renvenex.rooms;

import com.renvenex.RenveNex;
import com.renvenex.objects.Score;
import com.renvenex.objects.blocks.Block;
import com.renvenex.objects.blocks.LifeBlock;
import com.renvenex.objects.blocks.NormalBlock;
import com.renvenex.objects.blocks.VerticalBlock;
import com.renvenex.objects.menus.Menu;
import com.renvenex.objects.menus.MenuGlobalScore;
import com.renvenex.objects.menus.MenuMain;

import java.util.ArrayList;

import ketai.ui.KetaiKeyboard;

import processing.core.PApplet;
import processing.core.PConstants;
import processing.core.PImage;

public class RoomMenu extends Room {//room number 1
    public static final int ID = 1;

    private int alphaValue;//for opening/closing animation

    private PImage texBasement;

    private ArrayList<Block> blocks;//cubes for which level is made of

    private Score score;//for displaying

    private Menu menu;//current menu

    private float angle, scale;//for rotating animation

    private int alarm;//for creating cubes for background level

    public RoomMenu(RenveNex renveNex) {
        super(renveNex);
        texBasement = renveNex.loadImage("textures/basement.jpg");
        renveNex.strokeWeight(3);//sets lines width = 3
        renveNex.sphereDetail(15);//sets sphere detail to 15
        renveNex.sendToSendScores();//sends scores that are still waiting to be sent
        renveNex.textureMode(PConstants.NORMAL);//when drawing textured shapes, loads whole texture to shape's surface
        renveNex.orientation(PConstants.PORTRAIT);//sets to portrait orientation
        blocks = new ArrayList<>();
        score = renveNex.loadHiScore();
        menu = new MenuMain(renveNex);//creates and assigns new main menu
        angle = (int) renveNex.random(360);//sets angle to random
        scale = 0;
        alarm = 60;
    }

    @Override
    public void run() {
        alarm--;//alarm for background animation
        angle = (angle + 1) % 360;
        scale = (scale + 1) % 360;
        if (alarm == 0) {//is run every n frames
            // p.random(40) returns a float in [0,40), so after the cast the alarm lands between 21
            // and 60 frames; it can never be 0 here, so the countdown above always reaches 0
            // again.
            alarm = (int) (60 - p.random(40));//sets to some random value from |20 to 60|
            addBlockLine();//adds one line of cubes to the upper edge
        }
        // A fade only starts once mousePressed sets alphaValue to 1; at 0 nothing advances, so the
        // menu stays until play is chosen.
        if(alphaValue > 0 && alphaValue < 255) { //checks if playing animation
            alphaValue += 5;//increases alpha value
        }
        // Stepping by 5 from 1 gives 1, 6, ..., 251, 256, so the fade takes about 51 frames and
        // ends above 255 rather than exactly on it.
        if(alphaValue >= 255) { //animation finished?
            p.changeRoom(RM_NORMAL);//run game
        }
    }

    @Override
    public void draw() {
        run();//run code
        // Radius 2000 around the level centre at 360, 240 makes the camera circle once every 360
        // frames as angle advances by 1.
        float posx = PApplet.cos(PApplet.radians(angle)) * 2000;//calculates positions for camera
        float posy = PApplet.sin(PApplet.radians(angle)) * 2000;//to change angle of viewing
        p.hint(PConstants.ENABLE_DEPTH_TEST);//enables depth testing for the 3D level
        p.background(0);
        p.camera(360 + posx, 240 + posy, 1200, 360, 240, 0, 0, 0, -1);//sets camera's angle
        p.stroke(0);
        drawLevel();//draws level basement
        drawCubes();//draws all blocks
        p.hint(PConstants.DISABLE_DEPTH_TEST);//disables depth testing so the menu is drawn on top
        p.camera();//sets back to normal camera view
        p.noLights();//unsets lights
        // While fading, the menu and score are hidden, so clicks during the fade still reach the
        // old menu but nothing is shown.
        if (alphaValue == 0) {//if not animating now
            menu.draw();//draw menu on top of level
            if (menu instanceof MenuMain) {//if is mainMenu
                p.pushStyle();//pushes stack of styles
                p.pushMatrix();//new matrix pushed
                p.translate(p.width / 2 + 230, p.height - 130);//translate to position
                p.rotate(PApplet.radians(-45));//rotate by -45 degrees
                // The abs of the cosine keeps the scale between 0.2 and 1.2, so the text pulses in
                // time with the camera and never flips or vanishes.
                p.scale(PApplet.abs(PApplet.cos(PApplet.radians(angle)))+0.2f);//change scale x and y by value based on angle
                p.textAlign(PConstants.CENTER);//align text position
                p.fill(127);//sets color
                // The grey copy drawn 10 pixels above the white one gives the score a shadow
                // offset.
                p.text(score.getScore(), 0, 0);//draws user's score
                p.fill(255);//sets color
                p.text(score.getScore(), 0, 10);//draws user's score
                p.popMatrix();//sets matrix back
                p.popStyle();//sets style back
            }
        }

        p.pushStyle();//pushes style stack
        // With alphaValue 0 this rectangle is fully transparent, so drawing it every frame only
        // darkens the screen during the fade.
        p.fill(0, alphaValue);//sets color with alpha
        p.rectMode(PConstants.CORNERS);
        p.noStroke();
        p.rect(0, 0, p.width, p.height);//draws alpha on whole screen
        p.rectMode(PConstants.CENTER);
        p.popStyle();//pops style stack
    }

    @Override
    public void mousePressed() {
        if (menu instanceof MenuMain) {//for main menu
            switch (menu.onClicked()) {
                case 0://if play
                    alphaValue = 1;//fades screen
                    break;
                case 1://if exit
                    p.exit();//exits app
                    break;
                case 2://if high scores
                    menu = new MenuGlobalScore(p);
                    break;
                case 3:
                    KetaiKeyboard.show(p);
                    p.playerName = "";
                    break;
            }
        } else if (menu instanceof MenuGlobalScore) {//for global score
            if (menu.onClicked() == 0) {//if clicked respective button
                menu = new MenuMain(p);//change to previous menu
            }
        }
    }

    @Override
    public void keyPressed(int keyCode) {
        menu.keyPressed(keyCode);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    private void drawLevel() {
        p.pushMatrix();
        p.translate(360, 240, -15);
        p.TexturedCube(720, 2773, 2, texBasement);
        p.popMatrix();
        p.fill(255);
        p.stroke(200);
        p.pushMatrix();
        p.translate(-28, 240, 0);
        p.box(50, 2773, 70);
        p.popMatrix();
        p.pushMatrix();
        p.translate(748, 240, 0);
        p.box(50, 2773, 70);
        p.popMatrix();
    }

    private void drawCubes() {
        for (int i = 0; i < blocks.size(); i++) {//draws each cube forming level
            Block b = blocks.get(i);//get block at index
            // Removing shifts the later blocks down one index, so i is stepped back to avoid
            // skipping the block that moves into slot i.
            if (b.toDestroy()) {//is beyond drawable area of screen?
                blocks.remove(i);//remove
                i--;//decrement i
            } else {
                b.draw();//draw block
            }
        }
    }

    private void addBlockLine() {
        boolean[] line = new boolean[12];//array with 12 fields for description which fields are occupied by cubes
        for (int i = 0; i < 12; i++) {//creates new line of blocks
            line[i] = PApplet.floor(p.random(2)) == 0;//assigns boolean at i value
        }
        // Every line keeps at least one empty field, so a full row of 12 cubes is never spawned.
        if (!checkForHoles(line)) {//if no hole exists?
            // Clearing one random field is enough, because the line had no hole before.
            line[((int) (p.random(line.length)))] = false;//set random field value to false
        }
        for (int i = 0; i < 12; i++) {
            if (line[i]) {//is there block at i index?
                // Roughly 1 in 100 blocks is a life block; the move block bound is 5 plus a fresh
                // random 0 to 10, so about 4 to 14 percent are move blocks and the rest are
                // normal.
                int chance = (int) p.random(100);//used for deciding normal block or health/move block
                if (chance >= 0 && chance < 1) {//is health block
                    blocks.add(new LifeBlock(i, 0, 10, p));
                } else if (chance >= 1 && chance < 5 + p.random(10)) {//is move block
                    blocks.add(new VerticalBlock(i, 0, 10, p));
                } else {//is normal block
                    blocks.add(new NormalBlock(i, 0, 10, p));
                }
            }
        }
    }

    /**
     * Returns true as soon as any field is false; an empty array returns false.
     */
    private boolean checkForHoles(boolean[] line) {
        boolean hasHole = false;//nope
        for (int i = 0; i < line.length; i++) {
            if (!line[i]) {//found hole
                hasHole = true;//yes
                break;//end loop
            }
        }
        return hasHole;//return value
    }

    /**
     * Set back to 0 so the fade does not carry over when this room is shown again after a game.
     */
    public void resetAnimation() {
        alphaValue = 0;
    }
}
