/*
 * Abstract base for the game's scenes. The constructor copies the engine, activity, vertex buffer
 * manager, camera and database handles from the ResourcesManager singleton into protected fields
 * and sets currentLevel to 1. It then calls createScene, so a subclass builds its content with
 * those fields already filled.
 */
package com.valbevio.angrybeardfree;

import android.app.Activity;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene
{
	//	---------------------------------------
	// VARIABLES
	//	---------------------------------------
	protected int currentLevel;

	protected ResourcesManager resourcesManager;
	protected Engine engine;
	protected Activity activity;
	protected VertexBufferObjectManager vbom;
	protected Camera camera;
	protected myDatabase myDB;
	
	//	---------------------------------------
	// CONSTRUCTION
	//	---------------------------------------
	
	public BaseScene()
	{
		super();
		//получи инстанс в зависимоти в каком состоянии
		this.currentLevel = 1;
		this.resourcesManager = ResourcesManager.getInstance();
		this.engine = resourcesManager.engine;
		this.activity = resourcesManager.activity;
		this.vbom = resourcesManager.vbom;
		this.camera = resourcesManager.camera;
		this.myDB = resourcesManager.myDB;
		// createScene runs inside this constructor, before a subclass's own field initializers, so
		// any field a subclass gives an initializer would overwrite what its createScene set.
		createScene();
	}
	
	//	---------------------------------------
	// ABSTRACTION
	//  внутренние полезные функции
	//	---------------------------------------
	
	public abstract void createScene();
	public abstract void onBackKeyPressed();
	public abstract SceneManager.SceneType getSceneType();
	public abstract void disposeScene();
}
